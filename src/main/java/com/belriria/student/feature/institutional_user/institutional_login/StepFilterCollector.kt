/*
 * Collector that forwards only steps equal to PublicAdministrationLoginVerification and drops
 * every other step; StepFilterFlow wraps each downstream collector in it.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.FlowCollector

class StepFilterCollector(private val collector: FlowCollector<InstitutionalLoginStep>) :
    FlowCollector<InstitutionalLoginStep> {
    override suspend fun emit(value: InstitutionalLoginStep) {
        if (value == InstitutionalLoginStep.PublicAdministrationLoginVerification) {
            collector.emit(value)
        }
    }
}

/*
 * Each collect call re-collects the step source through StepFilterCollector; repeated verification
 * steps are not deduplicated, each one is forwarded.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the PublicAdministrationLoginVerification step.
 */
class StepFilterFlow(
    private val source: Flow<InstitutionalLoginStep>,
) : Flow<InstitutionalLoginStep> {
    override suspend fun collect(collector: FlowCollector<InstitutionalLoginStep>) {
        source.collect(StepFilterCollector(collector))
    }
}

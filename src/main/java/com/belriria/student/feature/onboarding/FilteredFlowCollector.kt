/*
 * Forwards a Boolean downstream only when it is true, so false values produce no emission.
 */
package com.belriria.student.feature.onboarding

class FilteredFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}

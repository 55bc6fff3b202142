/*
 * Passes on only the true values of a Boolean flow and drops every false one through
 * FilteredFlowCollector.
 */
package com.belriria.student.feature.onboarding

class FilteredBooleanFlow(
    private val source: kotlinx.coroutines.flow.Flow<Boolean>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        source.collect(FilteredFlowCollector(collector))
    }
}

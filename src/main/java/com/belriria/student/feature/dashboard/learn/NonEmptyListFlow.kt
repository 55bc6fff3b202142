/*
 * Wraps a StateFlow of section indicators so that collectors see only non-empty lists. collect
 * attaches a filtering collector to the upstream, which passes a value downstream only when it has
 * at least one element.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.di.dashboard.SectionIndicator

internal class NonEmptyListFlow(
    private val upstream: StateFlow<List<SectionIndicator>>,
) : Flow<List<SectionIndicator>> {

    override suspend fun collect(collector: FlowCollector<List<SectionIndicator>>) {
        upstream.collect(NonEmptyListFilter(collector))
    }
}

private class NonEmptyListFilter(
    private val downstream: FlowCollector<List<SectionIndicator>>,
) : FlowCollector<List<SectionIndicator>> {
    override suspend fun emit(value: List<SectionIndicator>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}

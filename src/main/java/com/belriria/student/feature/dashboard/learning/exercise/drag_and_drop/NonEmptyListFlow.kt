/*
 * Filters a flow of item lists by dropping the empty ones and passing on the rest in their
 * original order.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import app.quiz.DragAndDropItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-empty item lists of [source]. */
class NonEmptyListFlow(
    private val source: Flow<List<DragAndDropItem>>,
) : Flow<List<DragAndDropItem>> {

    override suspend fun collect(collector: FlowCollector<List<DragAndDropItem>>) {
        // Empty lists are skipped rather than emitted, so downstream collectors never receive an
        // empty list.
        source.collect { items ->
            if (items.isNotEmpty()) {
                collector.emit(items)
            }
        }
    }
}

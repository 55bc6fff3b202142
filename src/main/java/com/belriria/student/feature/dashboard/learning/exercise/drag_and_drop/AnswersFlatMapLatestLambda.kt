/*
 * Adapts a drag and drop model to its target item lists, as a suspending function that takes a
 * collector and a model.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import app.dragdrop.model.DragAndDropModel
import app.quiz.DragAndDropItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Switches to the target list of the latest model. */
class AnswersFlatMapLatestLambda :
    suspend (FlowCollector<List<DragAndDropItem>>, DragAndDropModel) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<DragAndDropItem>>,
        model: DragAndDropModel,
    ) {
        // emitAll returns only when targetList completes, so this call keeps forwarding every
        // target list update until that happens or its coroutine is cancelled.
        collector.emitAll(model.targetList)
    }
}

/*
 * Adapts a drag and drop model to its source lists of potential answers, as a suspending function
 * that takes a collector and a model.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import app.dragdrop.model.DragAndDropModel
import app.quiz.PotentialAnswer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Switches to the source list of the latest model. */
class HintsFlatMapLatestLambda :
    suspend (FlowCollector<List<PotentialAnswer>>, DragAndDropModel) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<PotentialAnswer>>,
        model: DragAndDropModel,
    ) {
        // emitAll keeps forwarding sourceList updates until that flow completes or the calling
        // coroutine is cancelled.
        collector.emitAll(model.sourceList)
    }
}

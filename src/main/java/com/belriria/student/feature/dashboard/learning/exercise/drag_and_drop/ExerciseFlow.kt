package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.lifecycle.viewModelScope
import app.dragdrop.model.DragAndDropModel
import com.belriria.student.model.learning.exercise.DragAndDropExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Creates a new drag and drop model for every emitted exercise, built from the
 * potential answers of the view model's current exercise.
 */
class ExerciseFlow(
    private val source: Flow<DragAndDropExercise>,
    private val viewModel: DragAndDropExerciseViewModel,
) : Flow<DragAndDropModel> {

    override suspend fun collect(collector: FlowCollector<DragAndDropModel>) {
        source.collect {
            // Factory and scope are read from the view model on each emission rather than once.
            val dragAndDropModelFactory = viewModel.dragAndDropModelFactory
            val scope = viewModel.viewModelScope
            // Words come from the emitted exercise, so each model matches the exercise that
            // triggered it.
            val words = it.potentialAnswers
            collector.emit(
                dragAndDropModelFactory.create(
                    scope = scope,
                    words = words,
                )
            )
        }
    }
}

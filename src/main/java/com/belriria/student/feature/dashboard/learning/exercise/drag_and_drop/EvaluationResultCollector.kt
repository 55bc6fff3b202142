/*
 * Receives evaluation results and writes each one into the view model's mutable evaluation state
 * before doing anything else. Successful results then update the current model's target items and
 * trigger haptic feedback through the view model's vibrator.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import app.model.Result
import app.quiz.ItemState
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Publishes each evaluation result. On success, marks every target item as
 * correct or incorrect and plays the matching haptic effect.
 */
class EvaluationResultCollector(
    private val viewModel: DragAndDropExerciseViewModel,
) : FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>> {

    override suspend fun emit(resultOfEvaluation: Result<ExerciseWithGapsSolutionEvaluation>) {
        // This is assigned before the success check, so results that are not successes are
        // published as well.
        viewModel.getMutableEvaluation().value = resultOfEvaluation

        // Any result other than a success stops here and leaves item states and vibration
        // untouched.
        if (resultOfEvaluation !is Result.Success)
            return

        // first() suspends until the model flow has a value and takes only that one, so the states
        // are set on the model current at this moment.
        viewModel.model.first().setAllTargetStates(
            if (resultOfEvaluation.data.isCorrect)
                ItemState.CORRECT
            else
                ItemState.INCORRECT
        )

        viewModel.vibrator.vibrate(
            if (resultOfEvaluation.data.isCorrect)
                HapticSuccessEffect
            else
                HapticErrorEffect
        )
    }
}

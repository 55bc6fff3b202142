/*
 * Receives evaluation results, stores each one in the view model's mutable evaluation, and on
 * success hands per-gap correctness to the current AnswerCallback and plays haptic feedback.
 */
package app.dalsalix

import app.model.Result
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.exercise.dalsalix.AnswerCallback

class EvaluationCollector(
    private val viewModel: DalsaLixViewModelImpl
) : FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>> {
    override suspend fun emit(value: Result<ExerciseWithGapsSolutionEvaluation>) {
        // Set before the success check so results that are not Result.Success are stored as well.
        viewModel.getMutableEvaluation().value = value
        // On a successful evaluation, pass the per-gap results on and give haptic feedback.
        if (value is Result.Success) {
            // Submit the result to the AnswerCallback.
            val resultMap = value.data.partialSolutions.associate { it.questionReference to it.isCorrect }
            // Takes the first value model emits, suspending until one is available.
            val answerCallback = viewModel.model.first()
            answerCallback.setResultByGapIndex(resultMap)

            // The overall isCorrect alone picks the effect, whatever the per-gap results are.
            viewModel.vibrator.vibrate(
                if (value.data.isCorrect) HapticSuccessEffect else HapticErrorEffect
            )
        }
    }
}

/*
 * Stores each evaluation result in the view model's mutable state. On success it also pushes
 * per-gap correctness into the current answer model and plays a haptic for the overall outcome.
 */
package blanks

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class EvaluationStateCollector(
    private val viewModel: BlanksViewModelImpl
) : FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>> {

    override suspend fun emit(value: Result<ExerciseWithGapsSolutionEvaluation>) {
        viewModel.getMutableEvaluation().value = value
        if (value is Result.Success) {
            // If two partial solutions share a question reference, associate keeps the last one.
            val answers = value.data.partialSolutions.associate { it.questionReference to it.isCorrect }
            viewModel.model.first().setResultByGapIndex(answers)
            viewModel.vibrator.vibrate(if (value.data.isCorrect) HapticSuccessEffect else HapticErrorEffect)
        }
    }
}

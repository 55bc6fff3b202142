/*
 * Ends the evaluation pipeline: each result is published to the view model's mutable evaluation,
 * and results carrying an evaluation also trigger success or error haptics according to isCorrect.
 */
package zalrovo

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import exercise.mapping.ExerciseEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import kotlinx.coroutines.flow.FlowCollector

class EvaluationResultCollector(private val viewModel: ZalroVoViewModelImpl) : FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>> {
    override suspend fun emit(result: Result<ExerciseWithGapsSolutionEvaluation?>) {
        // The cast is unchecked because of erasure; the same object is stored.
        @Suppress("UNCHECKED_CAST")
        viewModel.getMutableEvaluation().value = result as Result<ExerciseEvaluation>
        if (result.data != null) {
            viewModel.vibrator.vibrate(if (result.data!!.isCorrect) HapticSuccessEffect else HapticErrorEffect)
        }
    }
}

package zalrovo

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import haptic.HapticErrorEffect
import haptic.HapticSuccessEffect
import kotlinx.coroutines.flow.FlowCollector

class EvaluationResultCollector(private val viewModel: ZalroVoViewModelImpl) : FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>> {
    override suspend fun emit(result: Result<ExerciseWithGapsSolutionEvaluation?>) {
        viewModel.getMutableEvaluation().value = result
        if (result.getData() != null) {
            viewModel.getVibrator().invoke(if (result.getData()!!.isCorrect()) HapticSuccessEffect else HapticErrorEffect)
        }
    }
}

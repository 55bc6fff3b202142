package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import result.Result

class EvaluationStateCollector(
    private val viewModel: PronunciationViewModelImpl,
) : FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>> {

    override suspend fun emit(value: Result<ExerciseWithPronunciationSolutionEvaluation>) {
        viewModel.mutableEvaluation.value = value
    }
}

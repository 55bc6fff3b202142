/*
 * Stores every evaluation result in the view model's mutableEvaluation, each new value replacing
 * the previous one.
 */
package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result
import exercise.mapping.ExerciseEvaluation

internal class EvaluationStateCollector(
    private val viewModel: PronunciationViewModelImpl,
) : FlowCollector<Result<ExerciseWithPronunciationSolutionEvaluation>> {

    override suspend fun emit(value: Result<ExerciseWithPronunciationSolutionEvaluation>) {
        // Unchecked cast; generic type arguments are erased at runtime, so the assignment does not
        // fail here.
        viewModel.mutableEvaluation.value = value as Result<ExerciseEvaluation>
    }
}

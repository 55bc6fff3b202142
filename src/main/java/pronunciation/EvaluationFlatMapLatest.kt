/*
 * Has the shape of a flow transform lambda: for each pronunciation solution it forwards every
 * evaluation from the view model's exercise repository into the downstream collector.
 */
package pronunciation

import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.dragdrop.model.ExerciseWithPronunciationSolution

internal class EvaluationFlatMapLatest(private val viewModel: PronunciationViewModelImpl) :
    suspend (FlowCollector<ExerciseWithPronunciationSolutionEvaluation>, ExerciseWithPronunciationSolution) -> Unit {

    /**
     * emitAll suspends until the repository's flow completes, so this call returns only after
     * every evaluation for the solution has been forwarded.
     */
    override suspend fun invoke(
        collector: FlowCollector<ExerciseWithPronunciationSolutionEvaluation>,
        exerciseWithPronunciationSolution: ExerciseWithPronunciationSolution,
    ) = collector.emitAll(viewModel.getExerciseRepository().evaluatePronunciation(exerciseWithPronunciationSolution))
}

/*
 * Given to onStart in EvaluationRequestCoroutine, so collectors receive Result.Empty() first,
 * before the combined answer flows yield any evaluation.
 */
package zalrovo

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

// Emits the initial state before any evaluation arrives.
internal class EvaluationLoadingContinuation : suspend (FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>>) {
        collector.emit(Result.Empty())
    }
}

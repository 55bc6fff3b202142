/*
 * Placed by EvaluationMappedFlow between its source and the downstream collector; a null
 * evaluation is still forwarded, as Result.Success(null), not dropped.
 */
package zalrovo

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

// Wraps each evaluation into a successful result.
internal class EvaluationMapCollector(private val downstream: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>>) :
    FlowCollector<ExerciseWithGapsSolutionEvaluation?> {
    override suspend fun emit(value: ExerciseWithGapsSolutionEvaluation?) {
        downstream.emit(Result.Success(value))
    }
}

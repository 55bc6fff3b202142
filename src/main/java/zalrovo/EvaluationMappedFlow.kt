/*
 * Acts like map { Result.Success(it) } on the source: each collect call collects the source anew
 * through a fresh EvaluationMapCollector wrapping the caller's collector.
 */
package zalrovo

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EvaluationMappedFlow(private val source: Flow<ExerciseWithGapsSolutionEvaluation?>) :
    Flow<Result<ExerciseWithGapsSolutionEvaluation?>> {
    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation?>>) {
        source.collect(EvaluationMapCollector(collector))
    }
}

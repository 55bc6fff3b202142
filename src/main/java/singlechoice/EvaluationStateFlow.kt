/*
 * Adapts a flow of raw evaluations into a flow of success results. Collecting it collects the
 * upstream through an EvaluationMappingCollector wrapping the caller's collector.
 */
package singlechoice

import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationStateFlow(private val upstream: Flow<ExerciseWithSingleChoiceEvaluation>) : Flow<Result<ExerciseWithSingleChoiceEvaluation>> {
    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>>) {
        upstream.collect(EvaluationMappingCollector(collector))
    }
}

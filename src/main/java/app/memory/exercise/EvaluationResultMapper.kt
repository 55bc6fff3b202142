/*
 * Turns a flow of evaluations into a flow of results by collecting the source through
 * EvaluationResultFilter.
 */
package app.memory.exercise

import app.model.Result
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EvaluationResultMapper(
    private val channelFlow: Flow<ExerciseWithMemorySolutionEvaluation>
) : Flow<Result<ExerciseWithMemorySolutionEvaluation>> {
    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithMemorySolutionEvaluation>>) {
        // Each collect call collects the source again, and exceptions from the source pass through
        // unchanged.
        channelFlow.collect(EvaluationResultFilter(collector))
    }
}

/*
 * Adapts a collector of results into a collector of bare evaluations, so an evaluation flow can
 * feed a result stream.
 */
package app.memory.exercise

import app.model.Result
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

// Wraps each evaluation in a successful result.
class EvaluationResultFilter(
    private val collector: FlowCollector<Result<ExerciseWithMemorySolutionEvaluation>>
) : FlowCollector<ExerciseWithMemorySolutionEvaluation> {
    override suspend fun emit(value: ExerciseWithMemorySolutionEvaluation) {
        // No Empty or error result is produced here.
        collector.emit(Result.Success(value))
    }
}

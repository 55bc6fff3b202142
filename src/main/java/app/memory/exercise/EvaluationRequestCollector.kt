package app.memory.exercise

import app.model.Result
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

// Emits the initial state before the evaluation result arrives.
class EvaluationRequestCollector :
    suspend (FlowCollector<Result<ExerciseWithMemorySolutionEvaluation>>) -> Unit {
    /**
     * Emits exactly one Result.Empty and returns; no evaluation is ever forwarded from here.
     */
    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithMemorySolutionEvaluation>>) {
        collector.emit(Result.Empty())
    }
}

/*
 * Forwards every evaluation that the evaluator produces for a memory solution into the collector,
 * and returns once that flow completes.
 */
package app.memory.exercise

import exercise.evaluation.ExerciseEvaluator
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlatMapLatestEvaluation(private val evaluator: ExerciseEvaluator) :
    suspend (FlowCollector<ExerciseWithMemorySolutionEvaluation>, ExerciseWithMemorySolution) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ExerciseWithMemorySolutionEvaluation>,
        result: ExerciseWithMemorySolution
    ) {
        // emitAll collects the evaluator's flow in the calling coroutine, so cancelling that
        // coroutine also stops the evaluation.
        collector.emitAll(evaluator.evaluateMemory(result))
    }
}

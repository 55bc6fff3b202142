/*
 * Adapter collector that forwards each raw evaluation wrapped as Result.Success, so every value
 * passed on from here is a success.
 */
package app.dalsalix

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.FlowCollector

class EvaluationExerciseFlowCollector(
    private val collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>
) : FlowCollector<ExerciseWithGapsSolutionEvaluation> {

    override suspend fun emit(value: ExerciseWithGapsSolutionEvaluation) {
        collector.emit(Result.Success(value))
    }
}

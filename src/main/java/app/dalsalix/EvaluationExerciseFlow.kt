/*
 * Cold flow that wraps each evaluation from source in Result.Success through
 * EvaluationExerciseFlowCollector; each collect call collects source again.
 */
package app.dalsalix

import app.model.Result
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EvaluationExerciseFlow(
    private val source: kotlinx.coroutines.flow.Flow<ExerciseWithGapsSolutionEvaluation>
) : Flow<Result<ExerciseWithGapsSolutionEvaluation>> {

    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithGapsSolutionEvaluation>>) {
        // An exception from source propagates out of collect rather than becoming a Result value.
        source.collect(EvaluationExerciseFlowCollector(collector))
    }
}

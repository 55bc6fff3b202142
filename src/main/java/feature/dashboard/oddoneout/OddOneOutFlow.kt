/*
 * Adapts a flow of exercise evaluations into a flow of results by wrapping every item in
 * Result.Success, so no other Result case comes from here.
 */
package feature.dashboard.oddoneout

import app.model.Result
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow implementation that maps ExerciseWithSingleChoiceEvaluation to Result<out T> for OddOneOutViewModel.
 */
class OddOneOutFlow(
    private val source: Flow<ExerciseWithSingleChoiceEvaluation>
) : Flow<Result<out ExerciseWithSingleChoiceEvaluation>> {

    override suspend fun collect(collector: FlowCollector<Result<out ExerciseWithSingleChoiceEvaluation>>) {
        // Items are forwarded one to one in source order, and exceptions from source reach the
        // caller of collect.
        source.collect { exerciseWithEvaluation: ExerciseWithSingleChoiceEvaluation ->
            collector.emit(Result.Success(exerciseWithEvaluation))
        }
    }
}

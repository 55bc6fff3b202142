/*
 * Wraps a flow of single-choice evaluations so that each item reaches the collector as
 * Result.Success. Collection is handed straight to the source, so an exception it throws
 * propagates instead of becoming a Result.
 */
package app.dashboard.imagedescriptor

import app.model.Result
import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EvaluationMappedFlow(private val source: Flow<ExerciseWithSingleChoiceEvaluation>) :
    Flow<Result<ExerciseWithSingleChoiceEvaluation>> {
    /**
     * Nothing is cached, so each call to collect starts a new collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>>) =
        source.collect(object : FlowCollector<ExerciseWithSingleChoiceEvaluation> {
            override suspend fun emit(it: ExerciseWithSingleChoiceEvaluation) {
                collector.emit(Result.Success(it))
            }
        })
}

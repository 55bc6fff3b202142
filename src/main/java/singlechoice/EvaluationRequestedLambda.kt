/*
 * Serves as a function object used as a flow body. When run against a collector, it emits a single
 * empty result and then returns.
 */
package singlechoice

import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationRequestedLambda :
    suspend (FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>>) -> Unit {

    // Emits an empty result to the collector
    override suspend fun invoke(collector: FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>>) {
        collector.emit(Result.Empty())
    }
}

/*
 * Wraps each evaluation it receives in a success result and forwards it to the downstream
 * collector.
 */
package singlechoice

import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationMappingCollector(private val downstream: FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>>) :
    FlowCollector<ExerciseWithSingleChoiceEvaluation> {

    override suspend fun emit(value: ExerciseWithSingleChoiceEvaluation) {
        downstream.emit(Result.Success(value))
    }
}

/*
 * Turns each Result.Success into its evaluatedGraphicalOptions list and emits that list
 * downstream.
 */
package app.exercise.picture

import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class MapCollector(
    private val downstream: FlowCollector<List<EvaluatedGraphicalOption>>,
) : FlowCollector<Any?> {

    /**
     * Requires upstream filtering to Success; anything else fails the cast with
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val evaluatedOptions = (value as Result.Success<ExerciseWithCoordinatesEvaluation>)
            .data
            .evaluatedGraphicalOptions
        downstream.emit(evaluatedOptions)
    }
}

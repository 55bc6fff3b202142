/*
 * Forwards the instructions of each upstream exercise as a String.
 */
package app.dalsalix

import com.belriria.student.model.learning.exercise.BaseDalsaLixExercise
import kotlinx.coroutines.flow.FlowCollector

class InstructionsFlowCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a BaseDalsaLixExercise, null included, makes the cast throw.
        collector.emit((value as BaseDalsaLixExercise).instructions)
    }
}

/*
 * Unwraps each value as Result.Success and forwards its data as ExerciseEvaluation. Any other
 * value throws ClassCastException, so upstream must filter first.
 */
package app.lesson.action

import app.model.Result
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.FlowCollector

class LessonDataCollector<T>(private val collector: FlowCollector<ExerciseEvaluation>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Result.Success<*>).data as ExerciseEvaluation)
    }
}

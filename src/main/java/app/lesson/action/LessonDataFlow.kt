/*
 * Pipes ResultFilterFlow through LessonDataCollector and emits the ExerciseEvaluation each result
 * carries. The collector's cast requires that every item the filter emits is a Result.Success
 * holding an ExerciseEvaluation.
 */
package app.lesson.action

import app.model.Result
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Represents the data of each successful result
 */
internal class LessonDataFlow(private val source: ResultFilterFlow) : Flow<ExerciseEvaluation> {
    override suspend fun collect(collector: FlowCollector<ExerciseEvaluation>) {
        source.collect(LessonDataCollector<Result.Success<*>>(collector))
    }
}

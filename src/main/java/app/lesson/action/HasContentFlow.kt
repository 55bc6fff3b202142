/*
 * Chains LessonDataFlow into HasContentCollector, so each evaluation LessonDataFlow emits yields
 * one Boolean telling whether it carries any solution, translation or grammar content.
 */
package app.lesson.action

import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Represents whether the lesson data has any content
 */
internal class HasContentFlow(private val source: LessonDataFlow) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(HasContentCollector<ExerciseEvaluation>(collector))
    }
}

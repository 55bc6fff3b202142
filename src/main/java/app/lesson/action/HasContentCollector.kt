/*
 * Casts each value to ExerciseEvaluation and emits true if its solution text, translated solution
 * text or grammar helper is non-null and non-empty. A value of any other type throws
 * ClassCastException.
 */
package app.lesson.action

import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.FlowCollector

class HasContentCollector<T>(private val collector: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val evaluation = value as ExerciseEvaluation
        val hasContent = (!evaluation.solutionText.isNullOrEmpty()
                || !evaluation.translatedSolutionText.isNullOrEmpty()
                || !evaluation.grammarHelper.isNullOrEmpty())
        collector.emit(hasContent)
    }
}

/*
 * Converts each upstream value into a list of lesson content items. A Result.Success has its data
 * cast to ExerciseEvaluation, and its grammar helper components become transcript items. Any other
 * value, or a null helper, yields an empty list.
 */
package app.lesson.action

import app.model.Result
import com.belriria.student.model.learning.lesson.LessonContentComponent
import dashboard.lesson.content.LessonContentItem
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.FlowCollector
import lesson.transcript.toTranscriptItems

class LessonComponentsCollector<T>(private val collector: FlowCollector<List<LessonContentItem>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val items = if (value is Result.Success<*>) {
            val list: List<LessonContentComponent>? = (value.data as ExerciseEvaluation).grammarHelper
            if (list != null) list.toTranscriptItems(true) else emptyList()
        } else {
            emptyList()
        }
        collector.emit(items)
    }
}

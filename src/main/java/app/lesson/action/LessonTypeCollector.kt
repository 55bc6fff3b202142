/*
 * Forwards only the lessonType of each arguments value downstream, null included; its body matches
 * LessonArgumentsTypeCollector.
 */
package app.lesson.action

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.FlowCollector

internal class LessonTypeCollector(
    private val downstream: FlowCollector<LessonType?>
) : FlowCollector<LessonArguments> {
    override suspend fun emit(value: LessonArguments) {
        downstream.emit(value.lessonType)
    }
}

/*
 * A cold flow of lesson types: each collect subscribes to the source arguments flow anew and emits
 * the lessonType of every arguments value.
 */
package app.lesson.action

import com.belriria.student.model.core.LessonType
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LessonTypeFlow(
    private val source: Flow<LessonArguments>
) : Flow<LessonType?> {
    override suspend fun collect(collector: FlowCollector<LessonType?>) {
        source.collect(LessonArgumentsTypeCollector(collector))
    }
}

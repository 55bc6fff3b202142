/*
 * Wraps a lesson-type flow so that each collection passes the downstream collector through a
 * LessonTypeCollector.
 */
package app.lesson.action

import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonTypeFlow2(private val source: Flow<LessonType>) : Flow<LessonType> {
    override suspend fun collect(collector: FlowCollector<LessonType>) {
        // Each collect call collects source again, with a new wrapper.
        source.collect(LessonTypeCollector(collector))
    }
}

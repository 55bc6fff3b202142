package app.lesson.action

import Jd.x0_2
import app.model.Result
import dashboard.lesson.content.LessonContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Represents the lesson components.
 */
class LessonComponentsFlow(private val source: x0_2<Result>) : Flow<List<LessonContentItem>> {
    override suspend fun collect(collector: FlowCollector<List<LessonContentItem>>) {
        source.collect(LessonComponentsCollector<Result>(collector))
    }
}

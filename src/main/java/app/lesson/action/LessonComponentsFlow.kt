/*
 * Derives lesson content items from a Result state flow through LessonComponentsCollector. The
 * collector receives a list for every state: transcript items built from the grammar helper on
 * success, and an empty list otherwise.
 */
package app.lesson.action

import kotlinx.coroutines.flow.MutableStateFlow
import app.model.Result
import dashboard.lesson.content.LessonContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Represents the lesson components.
 */
class LessonComponentsFlow(private val source: MutableStateFlow<Result<*>>) : Flow<List<LessonContentItem>> {
    override suspend fun collect(collector: FlowCollector<List<LessonContentItem>>) {
        source.collect(LessonComponentsCollector<Result<*>>(collector))
    }
}

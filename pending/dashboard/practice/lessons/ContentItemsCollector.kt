/*
 * Handles each lesson list from the repository flow: it sends ExpressionPageEvent, clears the
 * loading flag, then publishes the list to lessonsState.
 */
package dashboard.practice.lessons

import dashboard.practice.lessons.PracticeLessonsEvent.ExpressionPageEvent
import expressions.overview.LessonItem

internal class ContentItemsCollector(
    private val viewModel: PracticeLessonsViewModelImpl
) : suspend (List<LessonItem>) -> Unit {
    override suspend fun invoke(value: List<LessonItem>) {
        viewModel.actionEvents.trySend(ExpressionPageEvent)
        viewModel.loadingState.value = false
        viewModel.lessonsState.value = value
    }
}

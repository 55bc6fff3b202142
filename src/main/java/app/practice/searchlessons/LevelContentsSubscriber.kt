/*
 * Collects batches of found lessons and appends each batch to the view model's level content in
 * the order they arrive. When the list is still empty and the search returns nothing, it first
 * chooses the not-found state that matches the practice lesson type. This check looks only at what
 * is already shown, so a later empty page never triggers it.
 */
package app.practice.searchlessons

import app.chatbot.emptystate.ChatbotEmptyStateModel
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import expressions.overview.LessonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Adds each loaded page of found lessons to the list; shows the "not found" state when the search finds nothing. */
class LevelContentsSubscriber(
    private val viewModel: SearchLessonsViewModelImpl,
    private val levelContentsFlow: Flow<List<LessonItem>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        levelContentsFlow.collect { levelContents ->
            if (viewModel.getLevelContent().value.isEmpty() && levelContents.isEmpty()) {
                // Suspends until a non-null lesson type has been set. An empty first result
                // therefore waits for setPracticeLessonsType before picking the grammar or
                // conversation state.
                viewModel.getEmptyListContentType().value = when (viewModel.practiceLessonType.filterNotNull().first()) {
                    PracticeLessonsType.GRAMMAR -> ChatbotEmptyStateModel.GrammarNotFoundState
                    PracticeLessonsType.CONVERSATION -> ChatbotEmptyStateModel.ChatbotNotFoundState
                }
            }
            // Batches are concatenated; for example, 10 lessons followed by an empty page still
            // leaves 10. An empty batch is still appended, after the empty state has been set.
            viewModel.getLevelContent().update { it + levelContents }
        }
    }
}

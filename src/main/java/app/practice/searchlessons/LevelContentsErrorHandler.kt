/*
 * Appends lessons from the level contents flow to the view model's level content after a failure,
 * by resubscribing to the same flow. When nothing has been collected yet and a batch comes back
 * empty, it sets the empty-list content to a not-found state for the current practice type.
 */
package app.practice.searchlessons

import androidx.lifecycle.viewModelScope
import app.chatbot.emptystate.ChatbotEmptyStateModel
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import expressions.overview.LessonItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Subscribes to the level contents flow again after it failed.
 */
class LevelContentsErrorHandler(
    private val viewModel: SearchLessonsViewModelImpl,
    private val levelContentsFlow: Flow<List<LessonItem>>,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(cause: Throwable) {
        // Launches in viewModelScope so invoke returns at once, and the new collection ends with
        // the view model's scope.
        viewModel.viewModelScope.launch {
            with(viewModel) {
                // catchErrors receives a lambda that builds a fresh handler over the same view
                // model and flow.
                catchErrors(
                    levelContentsFlow.onEach { levelContents ->
                        if (getLevelContent().value.isEmpty() && levelContents.isEmpty()) {
                            // first() suspends until practiceLessonType emits a non-null value.
                            getEmptyListContentType().value = when (practiceLessonType.filterNotNull().first()) {
                                PracticeLessonsType.GRAMMAR -> ChatbotEmptyStateModel.GrammarNotFoundState
                                PracticeLessonsType.CONVERSATION -> ChatbotEmptyStateModel.ChatbotNotFoundState
                            }
                        }
                        // Appends rather than replaces, so pages build up. For example, 3 held
                        // items plus a batch of 2 gives 5.
                        getLevelContent().update { it + levelContents }
                    }
                ) { LevelContentsErrorHandler(viewModel, levelContentsFlow) }
                    .collect()
            }
        }
    }
}

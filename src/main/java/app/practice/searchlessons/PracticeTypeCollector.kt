/*
 * Sets the view model's empty-list content to the search-initial state that matches each practice
 * type it is given.
 */
package app.practice.searchlessons

import app.chatbot.emptystate.ChatbotEmptyStateModel
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType

class PracticeTypeCollector(
    private val viewModel: SearchLessonsViewModelImpl,
) : suspend (PracticeLessonsType) -> Unit {

    override suspend fun invoke(type: PracticeLessonsType) {
        viewModel.getEmptyListContentType().value = when (type) {
            PracticeLessonsType.GRAMMAR -> ChatbotEmptyStateModel.GrammarSearchInitialState
            PracticeLessonsType.CONVERSATION -> ChatbotEmptyStateModel.ChatbotSearchInitialState
        }
    }
}

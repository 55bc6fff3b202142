/*
 * Builds the displayed list for one lessons type: a level dropdown first, then loading
 * placeholders, a single empty-state item, or the mapped lessons. The loading check comes before
 * the list check, so items are hidden while isLoading is true.
 */
package dashboard.practice.lessons

import app.chatbot.emptystate.ChatbotEmptyStateModel
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.buildShortLoadingLessons as conversationLoadingItems
import app.chatbot.emptystate.buildLoadingLessons as grammarLoadingItems
import app.lessons.mapping.toLevelItem
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import expressions.overview.LessonItem

internal class LevelContentItemsLambda :
    suspend (PracticeLessonsType, LevelNameDetails, List<LessonItem>, Boolean) -> List<LevelItem> {

    override suspend fun invoke(
        type: PracticeLessonsType,
        details: LevelNameDetails,
        items: List<LessonItem>,
        isLoading: Boolean
    ): List<LevelItem> = buildList {
        // The dropdown always comes first, so the result is never empty; for example, two lessons
        // give three entries.
        add(LevelItem.LevelDropdownItem(details))
        if (isLoading) {
            addAll(
                when (type) {
                    PracticeLessonsType.GRAMMAR -> grammarLoadingItems()
                    PracticeLessonsType.CONVERSATION -> conversationLoadingItems()
                }
            )
        } else if (items.isEmpty()) {
            // Reached only when not loading and the list is empty; the empty-state variant depends
            // on the type.
            add(
                LevelItem.EmptyItem(
                    when (type) {
                        PracticeLessonsType.GRAMMAR -> ChatbotEmptyStateModel.GrammarLevelState
                        PracticeLessonsType.CONVERSATION -> ChatbotEmptyStateModel.ConversationLevelState
                    }
                )
            )
        } else {
            addAll(items.map { it.toLevelItem() })
        }
    }
}

package dashboard.practice.lessons

import app.chatbot.emptystate.ChatbotEmptyStateModel
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.conversationLoadingItems
import app.chatbot.emptystate.grammarLoadingItems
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
        add(LevelItem.Header(details))
        if (isLoading) {
            addAll(
                when (type) {
                    PracticeLessonsType.GRAMMAR -> grammarLoadingItems()
                    PracticeLessonsType.CONVERSATION -> conversationLoadingItems()
                }
            )
        } else if (items.isEmpty()) {
            add(
                LevelItem.EmptyState(
                    when (type) {
                        PracticeLessonsType.GRAMMAR -> ChatbotEmptyStateModel.Grammar
                        PracticeLessonsType.CONVERSATION -> ChatbotEmptyStateModel.Conversation
                    }
                )
            )
        } else {
            addAll(items.map { it.toLevelItem() })
        }
    }
}

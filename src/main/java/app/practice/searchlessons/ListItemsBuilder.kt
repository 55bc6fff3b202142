/*
 * Turns a practice type, lessons, load status and empty-state model into the rows to display. The
 * branches are checked in order. A load with no lessons yet shows placeholders, a load with
 * lessons shows them followed by a load-page row, and otherwise an empty list becomes a single
 * empty-state row.
 */
package app.practice.searchlessons

import app.chatbot.emptystate.ChatbotEmptyStateModel
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.buildLoadingLessons
import app.chatbot.emptystate.buildShortLoadingLessons
import app.lessons.mapping.toLevelItem
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import expressions.overview.LessonItem
import paging.ExpressionListStatus

/**
 * Builds the list items: loading placeholders, mapped lessons with a load-page item,
 * an empty-state item or the mapped lessons alone.
 */
class ListItemsBuilder : suspend (
    PracticeLessonsType,
    List<LessonItem>,
    ExpressionListStatus,
    ChatbotEmptyStateModel,
) -> List<LevelItem> {

    override suspend fun invoke(
        type: PracticeLessonsType,
        lessons: List<LessonItem>,
        loadState: ExpressionListStatus,
        contentState: ChatbotEmptyStateModel,
    ): List<LevelItem> = buildList {
        when {
            // Only the practice type picks between the full and the short placeholder sets.
            // Lessons and content state are ignored here.
            loadState == ExpressionListStatus.LOADING && lessons.isEmpty() -> addAll(
                when (type) {
                    PracticeLessonsType.GRAMMAR -> buildLoadingLessons()
                    PracticeLessonsType.CONVERSATION -> buildShortLoadingLessons()
                }
            )

            // Reached only when lessons is non-empty, because the branch above took the empty
            // case.
            loadState == ExpressionListStatus.LOADING -> {
                addAll(lessons.map(LessonItem::toLevelItem))
                // With 4 lessons while loading, the result is 4 mapped rows plus this row, 5 in
                // all.
                add(LevelItem.LoadPageItem.LOAD_PAGE)
            }

            else -> when {
                // The row carries contentState unchanged. A not-found or search-initial state set
                // elsewhere is what gets shown.
                lessons.isEmpty() -> add(LevelItem.EmptyItem(contentState))
                else -> addAll(lessons.map(LessonItem::toLevelItem))
            }
        }
    }
}

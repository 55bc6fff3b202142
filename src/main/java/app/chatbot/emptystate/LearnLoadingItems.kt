/*
 * Supplies placeholder rows shown while level content loads, and maps each LevelItem subtype to a
 * view type number and that number to a layout. Placeholders carry isLoading = true, empty titles
 * and negative ids. Every lesson placeholder comes from loadingLessonItem, given its id through
 * withId. levelItemViewType and levelItemLayoutRes must use the same numbering, so that a row's
 * type selects its layout.
 */
package app.chatbot.emptystate

import app.lesson.progress2.CompletionStatus
import lesson2.LessonType2
import lesson2.LevelContentHeaderIcon
import com.belriria.student.R

const val START_INDEX = 0

private val loadingLessonItem = LevelItem.LevelContentLessonItem(
    isLoading = true,
    title = "",
    lessonType = LessonType2.AUDIO,
    solutionStatus = CompletionStatus.NOT_COMPLETED,
    isLocked = false,
    shouldAnimateLockIcon = false,
    lineDecoratorAppearance = DecoratorAppearance.SHOW_NONE,
    id = -3,
)

/**
 * Seven rows in all: a header (id -1), a lesson group (id -2) and five lesson rows with ids -3
 * through -7.
 */
val loadingLearnItems: List<LevelItem> = buildList<LevelItem> {
    add(
        LevelItem.HeaderItem(
            id = -1,
            isLoading = true,
            title = "",
            null,
            null,
            null,
            levelContentHeaderIcon = LevelContentHeaderIcon.START,
            type = ChatbotSelection.BonusSelection,
        )
    )
    add(
        LevelItem.LessonGroupItem(
            id = -2,
            isLoading = true,
            title = "",
            subTitle = "",
            0,
        )
    )
    for (id in -3L downTo -7L) {
        add(loadingLessonItem.withId(id))
    }
}

fun buildLoadingLessons(): List<LevelItem> = buildList<LevelItem> {
    add(LevelItem.ConversationGroupItem(isLoading = true, title = "", id = -1))

    // Ten lesson rows, with ids -1 down to -10, follow the conversation group.
    for (id in -1L downTo -10L) {
        add(loadingLessonItem.withId(id))
    }
}

fun buildShortLoadingLessons(): List<LevelItem> =
    buildList<LevelItem> {
        add(LevelItem.ConversationGroupItem(isLoading = true, title = "", id = -1))

        // Starting at -2 gives nine lesson rows, one fewer than buildLoadingLessons.
        for (id in -2L downTo -10L) {
            add(loadingLessonItem.withId(id))
        }
    }

fun LevelItem.levelItemViewType(): Int = when (this) {
    is LevelItem.HeaderItem -> 0
    is LevelItem.LessonGroupItem -> 1
    is LevelItem.LevelContentLessonItem -> 2
    is LevelItem.NextLevelItem -> 3
    is LevelItem.LevelDropdownItem -> 4
    is LevelItem.ConversationGroupItem -> 5
    is LevelItem.EmptyItem -> 6
    is LevelItem.LoadPageItem -> 7
}

/**
 * Any number that levelItemViewType does not produce throws IllegalStateException.
 */
fun levelItemLayoutRes(viewType: Int): Int = when (viewType) {
    0 -> R.layout.level_content_list_item_header
    1 -> R.layout.level_content_list_item_lesson_group
    2 -> R.layout.level_content_list_item_lesson
    3 -> R.layout.level_content_list_item_next_level
    4 -> R.layout.level_content_list_item_level_dropdown
    5 -> R.layout.conversation_list_item
    6 -> R.layout.level_content_list_item_empty_view
    7 -> R.layout.level_content_list_item_load_item
    else -> throw IllegalStateException("Invalid level content item view type")
}

/*
 * Models each row of a level content list as a sealed hierarchy. Each subtype carries the data for
 * one kind of row, and layoutId maps it to the layout that draws it. LevelItemDiffCallback
 * compares lists of these items: id plus class decide row identity, and equality decides content.
 * The empty, dropdown and load-page rows use fixed ids at Long.MIN_VALUE, +1 and +2, which are
 * distinct from one another.
 */
package app.chatbot.emptystate

import app.lesson.progress2.CompletionStatus
import app.lesson.progress2.LessonStatusDetails
import com.belriria.student.R
import com.belriria.student.model.user.LevelNameDetails
import lesson2.LessonType2
import lesson2.LevelContentHeaderIcon

/**
 * Because the class is sealed, the when in layoutId must cover every subtype, so a new row kind
 * will not compile until it gets a layout. ConversationGroupItem and LessonGroupItem share one
 * layout.
 */
sealed class LevelItem(
    open val id: Long,
    private val isLoading: Boolean
) {
    /** The layout that shows this item in the level content list (also its view type). */
    val layoutId: Int
        get() = when (this) {
            is LoadPageItem -> R.layout.level_content_list_item_load_item
            is EmptyItem -> R.layout.level_content_list_item_empty_view
            is NextLevelItem -> R.layout.level_content_list_item_next_level
            is ConversationGroupItem, is LessonGroupItem -> R.layout.level_content_list_item_lesson_group
            is HeaderItem -> R.layout.level_content_list_item_header
            is LevelDropdownItem -> R.layout.level_content_list_item_level_dropdown
            is LevelContentLessonItem -> R.layout.level_content_list_item_lesson
        }

    /**
     * Every LoadPageItem equals every other, whatever its id or isLoading, and all share one hash
     * and name. The diff therefore never sees a content change between two load-page rows.
     */
    class LoadPageItem(id: Long, isLoading: Boolean) : LevelItem(id, isLoading) {
        companion object {
            val LOAD_PAGE: LoadPageItem = LoadPageItem(Long.MIN_VALUE + 2, false)
        }

        override fun equals(other: Any?) = (other is LoadPageItem)
        override fun hashCode() = 335205892
        override fun toString() = "LoadPageItem"
    }

    /**
     * All EmptyItems share the id Long.MIN_VALUE, so any two are the same row and only content
     * decides a rebind.
     */
    data class EmptyItem(val content: ChatbotEmptyStateModel) :
        LevelItem(Long.MIN_VALUE, false)

    data class NextLevelItem(
        override val id: Long,
        val title: String,
        val subTitle: String,
        val isLocked: Boolean
    ) : LevelItem(id = id, isLoading = false)

    /**
     * Here isLoading is a data property, so a change in the loading flag alone counts as changed
     * content.
     */
    data class ConversationGroupItem(
        override val id: Long,
        val isLoading: Boolean,
        val title: String
    ) : LevelItem(id, isLoading)


    data class HeaderItem(
        override val id: Long,
        val isLoading: Boolean,
        val title: String,
        val subTitle: String?,
        val currentStars: Int?,
        val maxStars: Int?,
        val levelContentHeaderIcon: LevelContentHeaderIcon,
        val type: ChatbotSelection
    ) : LevelItem(id, isLoading) {
    }

    /**
     * The id is fixed at Long.MIN_VALUE + 1, so any two dropdown rows are the same row to the
     * diff.
     */
    data class LevelDropdownItem(
        val levelNameDetails: LevelNameDetails,
        val showSearchIcon: Boolean = true
    ) : LevelItem(Long.MIN_VALUE + 1, isLoading = false)


    data class LessonGroupItem(
        override val id: Long,
        val isLoading: Boolean,
        val title: String,
        val subTitle: String,
        val lessonGroupNumber: Int
    ) : LevelItem(id, isLoading)

    interface LessonItemInfo {
        val isLoading: Boolean
        val subTitle: String?
        val isLocked: Boolean
        val lineDecoratorAppearance: DecoratorAppearance
        val nextLessonButtonType: LessonProgress?
        val starsCount: Int?
        val solutionPercentage: Int?
        val solutionStatus: CompletionStatus
        val title: String
        val lessonType: LessonType2
    }

    /**
     * The data-class equality includes shouldAnimateLockIcon and statusDetails, so toggling either
     * alone makes the diff rebind the row.
     */
    data class LevelContentLessonItem(
        override val id: Long,
        override val isLoading: Boolean,
        override val title: String,
        override val subTitle: String? = null,
        override val lessonType: LessonType2,
        override val starsCount: Int? = null,
        override val solutionStatus: CompletionStatus,
        override val isLocked: Boolean,
        val shouldAnimateLockIcon: Boolean,
        override val lineDecoratorAppearance: DecoratorAppearance,
        override val nextLessonButtonType: LessonProgress? = null,
        override val solutionPercentage: Int? = null,
        val statusDetails: LessonStatusDetails? = null
    ) : LevelItem(id, isLoading), LessonItemInfo {

        /**
         * Only id changes in the copy. Since areItemsTheSame compares ids, the copy is a different
         * row even with identical contents.
         */
        fun withId(newId: Long) = copy(id = newId)
    }
}

/*
 * Defines the rows of an assignment list as a sealed hierarchy, so a `when` over a row must cover
 * the header, lesson, loading and empty cases. Every row carries a Long id through the base
 * constructor.
 */
package assignment

import app.assignment.ui.AssignmentStatusUi
import app.chatbot.emptystate.DecoratorAppearance
import app.chatbot.emptystate.LessonProgress
import app.chatbot.emptystate.LevelItem.LessonItemInfo
import app.lesson.progress2.CompletionStatus
import lesson2.LessonType2

sealed class AssignmentListItem(open val id: Long) {

    data class HeaderItem constructor(
        override val id: Long,
        val title: String,
        val subTitle: String,
        val typeTag: AssignmentStatusUi,
        val statusTag: AssignmentStatusUi,
        val isLoading: Boolean
    ) : AssignmentListItem(id)

    /**
     * Implements LessonItemInfo by overriding its properties. shouldAnimateLockIcon and
     * assignmentId are not overrides, so they are specific to this row. subTitle and
     * solutionPercentage default to null.
     */
    data class AssignmentLessonItem  constructor (
        override val isLoading: Boolean,
        override val id: Long,
        override val title: String,
        override val subTitle: String? = null,
        override val lessonType: LessonType2,
        override val starsCount: Int?,
        override val solutionStatus: CompletionStatus,
        override val isLocked: Boolean,
        val shouldAnimateLockIcon: Boolean,
        override val lineDecoratorAppearance: DecoratorAppearance,
        override val nextLessonButtonType: LessonProgress?,
        override val solutionPercentage: Int? = null,
        val assignmentId: String
    ) : AssignmentListItem(id), LessonItemInfo {
        companion object {
            /**
             * Rebuilds the row with every value unchanged except id, which gives the same result
             * as copy(id = id). Because it is an extension inside the companion, callers need the
             * companion in scope to call it.
             */
            fun AssignmentLessonItem.withId(id: Long) =
                AssignmentLessonItem(
                    isLoading = isLoading,
                    id = id,
                    title = title,
                    subTitle = subTitle,
                    lessonType = lessonType,
                    starsCount = starsCount,
                    solutionStatus = solutionStatus,
                    isLocked = isLocked,
                    shouldAnimateLockIcon = shouldAnimateLockIcon,
                    lineDecoratorAppearance = lineDecoratorAppearance,
                    nextLessonButtonType = nextLessonButtonType,
                    solutionPercentage = solutionPercentage,
                    assignmentId = assignmentId
                )

        }
    }

    /**
     * The two singleton states use fixed negative ids, -1 and -2.
     */
    data object Loading : AssignmentListItem(-1L)

    data object Empty : AssignmentListItem(-2L)
}

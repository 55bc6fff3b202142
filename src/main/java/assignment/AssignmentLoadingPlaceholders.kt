/*
 * Supplies a fixed skeleton list to show while an assignment loads. The list holds one header and
 * five lesson rows, all flagged isLoading and with blank text. The list is built once, when the
 * object is first used, and the same instance is returned on every call.
 */
package assignment

import app.assignment.ui.AssignmentStatusUi
import app.chatbot.emptystate.DecoratorAppearance
import app.lesson.progress2.CompletionStatus
import lesson2.LessonType2

object AssignmentLoadingPlaceholders {

    const val DEFAULT_INDEX = 0

    /**
     * Serves as a template row only. Each list entry replaces its id through withId, so -7 never
     * appears in the list.
     */
    private val assignmentLoadingLessonItem = AssignmentListItem.AssignmentLessonItem(
        isLoading = true,
        id = -7L,
        title = "",
        subTitle = null,
        lessonType = LessonType2.AUDIO,
        starsCount = null,
        solutionStatus = CompletionStatus.NOT_COMPLETED,
        isLocked = false,
        shouldAnimateLockIcon = false,
        lineDecoratorAppearance = DecoratorAppearance.SHOW_NONE,
        nextLessonButtonType = null,
        assignmentId = ""
    )

    /**
     * The ids -1 through -6 are distinct, so no two skeleton rows share an id.
     */
    private val assignmentLoadingItems = listOf(
        AssignmentListItem.HeaderItem(
            id = -1L,
            title = "",
            subTitle = "",
            typeTag = AssignmentStatusUi.Unbookmarked,
            statusTag = AssignmentStatusUi.Unbookmarked,
            isLoading = true
        ),
        AssignmentListItem.AssignmentLessonItem.run {
            // run on the companion brings withId into scope, and (-2).toLong() evaluates to -2L.
            assignmentLoadingLessonItem.withId((-2).toLong())
        },
        AssignmentListItem.AssignmentLessonItem.run {
            assignmentLoadingLessonItem.withId((-3).toLong())
        },
        AssignmentListItem.AssignmentLessonItem.run {
            assignmentLoadingLessonItem.withId((-4).toLong())
        },
        AssignmentListItem.AssignmentLessonItem.run {
            assignmentLoadingLessonItem.withId((-5).toLong())
        },
        AssignmentListItem.AssignmentLessonItem.run {
            assignmentLoadingLessonItem.withId((-6).toLong())
        }
    )

    fun getAssignmentLoadingItems() = assignmentLoadingItems

}

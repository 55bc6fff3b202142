/*
 * Turns loaded assignments and their lessons into the flat row list for the assignments screen.
 * Cached items, when given, are returned unchanged. Otherwise each assignment yields a header row
 * followed by one row per lesson found in the lesson map. Completion and score for each lesson row
 * come from the assignment's own results. A trailing Loading row marks a load still in progress.
 */
package assignments

import datetime.DateTimeProvider
import paging.ExpressionListStatus
import app.lesson.progress2.CompletionStatus
import app.chatbot.emptystate.DecoratorAppearance
import assignment.Assignment
import assignment.AssignmentLesson
import assignment.AssignmentListItem
import assignment.AssignmentLoadingPlaceholders
import app.assignment.ui.AssignmentStatusUi
import classroom.dto.SubmissionStatus
import expressions.overview.LessonAvailabilityStatus

@PublishedApi
internal fun buildAssignmentItems(
    assignments: List<Assignment>,
    assignmentLessonsByLessonId: Map<Long, AssignmentLesson>,
    loadState: ExpressionListStatus?,
    cachedItems: List<AssignmentListItem>?,
    dateTimeProvider: DateTimeProvider
): List<AssignmentListItem> {
    val cachedItems2 = cachedItems
    if (cachedItems2 != null) {
        return cachedItems2
    }
    // Read first, but the early returns below skip the Loading row.
    val isLoadingAtEnd = loadState == ExpressionListStatus.LOADING
    val placeholderItems = AssignmentLoadingPlaceholders.DEFAULT_INDEX
    val items = mutableListOf<AssignmentListItem>()
    // An Empty row appears only when both inputs are empty. Empty assignments with a non-empty map
    // give an empty list, or just Loading.
    if (assignments.isEmpty() && assignmentLessonsByLessonId.isEmpty()) {
        items.add(AssignmentListItem.Empty)
        return items
    }
    for (assignment in assignments) {
        // The header id is the assignment id's hashCode, widened to Long in the header row.
        val assignmentId = assignment.getId().hashCode()
        val assignmentTitle = assignment.getTitle()
        val assignmentSubTitle = assignment.getSubTitle()
        val bookmarkIcon = if (assignment.isVoluntary()) AssignmentStatusUi.BookmarkedFlag else AssignmentStatusUi.UnbookmarkedFlag
        val statusUi = when (assignment.getLabelState().getState()) {
            // PENDING and LATE_SUBMITTED need a label date; a null date throws here.
            SubmissionStatus.PENDING -> AssignmentStatusUi.PendingStatus(dateTimeProvider.formatDate(assignment.getLabelState().getDate()!!))
            SubmissionStatus.LATE_SUBMITTED -> AssignmentStatusUi.LateSubmittedStatus(dateTimeProvider.formatDate(assignment.getLabelState().getDate()!!))
            SubmissionStatus.SOLVED -> AssignmentStatusUi.SolvedStatus
            else -> AssignmentStatusUi.NoStatus
        }
        items.add(AssignmentListItem.HeaderItem(assignmentId.toLong(), assignmentTitle, assignmentSubTitle, bookmarkIcon, statusUi, false))
        val lessons = assignment.getLessonIds()
        var index = 0
        for (assignmentLesson in lessons) {
            // index2 is the next position. index advances even for lessons missing from the map,
            // so neighbours refer to the assignment's full lesson list.
            var index2 = index + 1
            val lessonData = assignmentLessonsByLessonId.get(assignmentLesson.getLessonId())
            if (lessonData != null) {
                // Neighbour checks look only at list position, not map presence. A lesson next to
                // an unmapped one still gets a connector on that side.
                val prev = if (index > 0) lessons.get(index - 1) else null
                val next = if (index < lessons.lastIndex) lessons.get(index2) else null
                // Results are matched by lesson id. A null results list counts as no result.
                val myResultEntry = assignment.getMyResults()?.firstOrNull { it -> lessonData.getId() == it.lesson.getLessonId() }
                val id = lessonData.getId()
                val name = lessonData.getTitle()
                // The subtitle is shown only while the lesson has no result.
                val subName = if (myResultEntry == null) lessonData.getSubTitle() else null
                val type = lessonData.getType()
                // Only a ratio of exactly 1.0 counts as perfect; 0.75 gives COMPLETED.
                val status = when {
                    myResultEntry == null -> CompletionStatus.NOT_COMPLETED
                    (myResultEntry.solutionRatio == 1.0f) -> CompletionStatus.PERFECTLY_COMPLETED
                    else -> CompletionStatus.COMPLETED
                }
                val isLocked = lessonData.getAvailabilityStatus() == LessonAvailabilityStatus.LOCKED
                // For lessons [A, B, C]: A gets SHOW_BOTTOM, B gets SHOW_BOTH and C gets SHOW_TOP.
                // A lone lesson gets SHOW_NONE.
                val decorator = when {
                    prev != null && next != null -> DecoratorAppearance.SHOW_BOTH
                    prev != null && next == null -> DecoratorAppearance.SHOW_TOP
                    prev == null && next != null -> DecoratorAppearance.SHOW_BOTTOM
                    else -> DecoratorAppearance.SHOW_NONE
                }
                // The score truncates toward zero: 0.75 gives 75, and 0.999 gives 99.
                val precentageScore = myResultEntry?.let { (it.solutionRatio * 100).toInt() }
                items.add(AssignmentListItem.AssignmentLessonItem(false, id, name, subName, type, null, status, isLocked, false, decorator, null, precentageScore, assignment.getId()))
            }
            index = index2
        }
    }
    if (isLoadingAtEnd) {
        items.add(AssignmentListItem.Loading)
    }
    return items
}

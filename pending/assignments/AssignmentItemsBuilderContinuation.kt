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
    val isLoadingAtEnd = loadState == ExpressionListStatus.LOADING
    val placeholderItems = AssignmentLoadingPlaceholders.DEFAULT_INDEX
    val items = mutableListOf<AssignmentListItem>()
    if (assignments.isEmpty() && assignmentLessonsByLessonId.isEmpty()) {
        items.add(AssignmentListItem.EmptyItem)
        return items
    }
    for (assignment in assignments) {
        val assignmentId = assignment.id.hashCode()
        val assignmentTitle = assignment.title
        val assignmentSubTitle = assignment.subTitle
        val bookmarkIcon = if (assignment.isVoluntary) AssignmentStatusUi.BookmarkedFlag else AssignmentStatusUi.UnbookmarkedFlag
        val statusUi = when (assignment.labelState.state) {
            SubmissionStatus.PENDING -> AssignmentStatusUi.PendingStatus(dateTimeProvider.formatDate(assignment.labelState.date!!))
            SubmissionStatus.LATE_SUBMITTED -> AssignmentStatusUi.LateSubmittedStatus(dateTimeProvider.formatDate(assignment.labelState.date!!))
            SubmissionStatus.SOLVED -> AssignmentStatusUi.SolvedStatus
            else -> AssignmentStatusUi.NoStatus
        }
        items.add(AssignmentListItem.HeaderItem(assignmentId.toLong(), assignmentTitle, assignmentSubTitle, bookmarkIcon, statusUi, false))
        val lessons = assignment.lessonIds
        var index = 0
        for (assignmentLesson in lessons) {
            var index2 = index + 1
            val lessonData = assignmentLessonsByLessonId.get(assignmentLesson.lessonId)
            if (lessonData != null) {
                val prev = if (index > 0) lessons.get(index - 1) else null
                val next = if (index < lessons.lastIndex) lessons.get(index2) else null
                val myResultEntry = assignment.myResults?.firstOrNull { it -> lessonData.id == it.lesson.lessonId }
                val id = lessonData.id
                val name = lessonData.title
                val subName = if (myResultEntry == null) lessonData.subTitle else null
                val type = lessonData.type
                val status = when {
                    myResultEntry == null -> CompletionStatus.NOT_COMPLETED
                    (myResultEntry.solutionRatio == 1.0f) -> CompletionStatus.PERFECTLY_COMPLETED
                    else -> CompletionStatus.COMPLETED
                }
                val isLocked = lessonData.availabilityStatus == LessonAvailabilityStatus.LOCKED
                val decorator = when {
                    prev != null && next != null -> DecoratorAppearance.SHOW_BOTH
                    prev != null && next == null -> DecoratorAppearance.SHOW_TOP
                    prev == null && next != null -> DecoratorAppearance.SHOW_BOTTOM
                    else -> DecoratorAppearance.SHOW_NONE
                }
                val precentageScore = myResultEntry?.let { (it.solutionRatio * 100).toInt() }
                items.add(AssignmentListItem.LessonItem(false, id, name, subName, type, status, isLocked, decorator, precentageScore, assignment.id))
            }
            index = index2
        }
    }
    if (isLoadingAtEnd) {
        items.add(AssignmentListItem.LoadingItem)
    }
    return items
}

package assignments

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode

/** Events of [AssignmentsViewModel] for its page. */
sealed class AssignmentsViewEvent {
    /** The first assignment has loaded. */
    data object ExpressionLoadingEvent : AssignmentsViewEvent()

    /** The list starts again (reload): back to its top. */
    data object Reset : AssignmentsViewEvent()

    data class ShowSalesEvent(val salesMode: SalesMode) : AssignmentsViewEvent()

    data class NavigateToLessonEvent(val lessonParams: LessonArguments) : AssignmentsViewEvent()
}

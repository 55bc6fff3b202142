/*
 * Reacts to a tap on an assignments list row. Only lesson rows that are not loading do anything.
 * Locked lessons raise a sales event for locked content. Open lessons log two analytics events in
 * a coroutine, then send a navigation event carrying the lesson and assignment ids.
 */
package assignments

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.di.dashboard.toLessonType
import assignment.AssignmentListItem
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import dashboard.lesson.content.LessonSource
import kotlinx.coroutines.launch

fun AssignmentsViewModelImpl.openClickedItem(clickedItem: AssignmentListItem) {
    // Header, Empty and Loading rows fail the cast and return early, as do lesson rows with
    // isLoading set.
    val item = (clickedItem as? AssignmentListItem.AssignmentLessonItem)?.takeUnless { it.isLoading } ?: return
    when {
        item.isLocked ->
            actions.send(AssignmentsViewEvent.ShowSalesEvent(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
        else -> {
            viewModelScope.launch {
                val id = item.id
                val lessonType = item.lessonType.toLessonType()
                val lessonSource = LessonSource.CLASSROOM
                // Both events share the same id, type and source. They are inserted before the
                // navigation event is sent, in the same coroutine.
                analytics.insertAll(
                    AnalyticsEvent.LessonSessionBuilder(
                        lessonId = id,
                        lessonType = lessonType,
                        source = lessonSource,
                        continueFlow = false,
                    ),
                    AnalyticsEvent.LessonPreviewEvent(
                        lessonId = id,
                        lessonType = lessonType,
                        source = lessonSource,
                        continueFlow = false,
                    ),
                    allOrNothing = false,
                )
                actions.send(
                    AssignmentsViewEvent.NavigateToLessonEvent(
                        lessonParams = LessonArguments(
                            lessonId = id,
                            lessonType = lessonType,
                            assignmentId = item.assignmentId,
                        )
                    )
                )
            }
            // This is set right away on the calling thread, without waiting for the launched
            // coroutine to run.
            isReloadAssignmentsEnabled.value = true
        }
    }
}

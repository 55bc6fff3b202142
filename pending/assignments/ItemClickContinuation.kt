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

fun AssignmentsViewModelImpl.onItemClicked(clickedItem: AssignmentListItem) {
    val item = (clickedItem as? AssignmentListItem.LessonItem)?.takeUnless { it.isLoading } ?: return
    when {
        item.isLocked ->
            actions.send(AssignmentsViewEvent.ShowSalesEvent(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
        else -> {
            viewModelScope.launch {
                val id = item.id
                val lessonType = item.lessonType.toLessonType()
                val lessonSource = LessonSource.CLASSROOM
                analytics.insertAll(
                    AnalyticsEvent.LessonSessionBuilder(
                        lessonId = id,
                        lessonType = lessonType,
                        source = lessonSource,
                        isRepeat = false,
                    ),
                    AnalyticsEvent.LessonPreviewEvent(
                        lessonId = id,
                        lessonType = lessonType,
                        source = lessonSource,
                        isRepeat = false,
                    ),
                    sendImmediately = false,
                )
                actions.send(
                    AssignmentsViewEvent.NavigateToLessonEvent(
                        lessonParams = LessonArguments(
                            id = id,
                            lessonType = lessonType,
                            assignmentId = item.assignmentId,
                        )
                    )
                )
            }
            reloadAssignmentsEnabled.value = true
        }
    }
}

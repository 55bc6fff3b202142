package assignments

import action.ActionChannel
import app.base.ViewModelContract
import assignment.AssignmentListItem
import com.belriria.student.model.classroom.AssignmentsType
import kotlinx.coroutines.flow.StateFlow

/** View model of one assignments page of the classroom ([AssignmentsViewModelImpl]). */
interface AssignmentsViewModel : ViewModelContract {

    /** One-off events for the page (open a lesson, open the sales screen, ...). */
    val actions: ActionChannel<AssignmentsViewEvent>

    /** The list shown: assignment headers with their lessons, loading placeholders first. */
    val assignmentItems: StateFlow<List<AssignmentListItem>>

    /** Whether the classroom's overlay views (toolbar) may show; null until known. */
    val canShowOverlayViews: StateFlow<Boolean?>

    fun setFilters(assignmentsType: AssignmentsType, classId: String, languageCode: String)

    /** Reloads the list when it is due (after a lesson was opened from it). */
    fun reloadAssignments()

    fun setScrolledToBottom(isAtBottom: Boolean)

    fun setListHeightFilled(isHeightCompletelyFilled: Boolean)

    fun onItemClicked(item: AssignmentListItem)
}

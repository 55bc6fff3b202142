/*
 * The status tags an assignment can show. Some carry a value to display: a date kept as an
 * unparsed String, or an open count.
 */
package app.assignment.ui

/** The tags shown on assignment headers and classroom class cards. */
sealed class AssignmentStatusUi {
    data object Unbookmarked : AssignmentStatusUi()
    data object BookmarkedFlag : AssignmentStatusUi()
    data object UnbookmarkedFlag : AssignmentStatusUi()
    data class PendingStatus(val date: String) : AssignmentStatusUi()
    data class LateSubmittedStatus(val date: String) : AssignmentStatusUi()
    data object SolvedStatus : AssignmentStatusUi()
    data object NoStatus : AssignmentStatusUi()
    /**
     * The count is shown as given, with no range check here.
     */
    data class Open(val count: Int) : AssignmentStatusUi()
}

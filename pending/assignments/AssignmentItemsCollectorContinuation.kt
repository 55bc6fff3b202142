/*
 * Drops null and empty emissions from assignmentItems and hands each remaining list to
 * ResetActionJob; collectLatest cancels the previous handling when a newer list arrives.
 */
package assignments

import assignment.AssignmentListItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.mapNotNull

@PublishedApi
internal suspend fun AssignmentsViewModelImpl.collectAssignmentItems() {
    val distinctAssignments = assignmentItems.mapNotNull { it }.filterIsInstance<List<AssignmentListItem>>().filterNot { it.isEmpty() }
    distinctAssignments.collectLatest(ResetActionJob(null, this@collectAssignmentItems))
}

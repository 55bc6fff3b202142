/*
 * Fetches an assignment by id through the repository's API and emits one DktAssignment built only
 * from the response's id and class id.
 */
package classroom

import assignment.DktAssignment
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DktAssignment>.getAssignmentByDktIdSuspend(
    repository: ClassroomRepositoryImpl,
    assignmentId: Long,
) {
    val apiResponse = repository.classroomApi.getAssignmentByDktId(assignmentId)
    val assignment: DktAssignment = DktAssignment(apiResponse.id, apiResponse.classroomClassId)
    emit(assignment)
}

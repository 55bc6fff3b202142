/*
 * Loads one page of a class's assignments from the repository's API, maps each response item to an
 * Assignment, and emits the page once as AssignmentPagingData with the response's total, limit and
 * page number. Filter and sort are passed through unchanged.
 */
package classroom

import assignment.Assignment
import assignment.AssignmentLabelState
import assignment.AssignmentLessonId
import assignment.AssignmentLessonResult
import assignment.AssignmentPagingData
import assignment.AssignmentStatus
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<AssignmentPagingData>.getAssignmentsByClassSuspend(
    repository: ClassroomRepositoryImpl,
    classroomId: String,
    filter: String,
    sort: String,
    page: Int,
) {
    val apiResponse = repository.classroomApi.getClassAssignmentsPage(
        classroomId,
        filter,
        sort,
        page
    )
    val assignments = apiResponse.assignments.map { dto ->
        val status = AssignmentStatus.entries.first { it.value == dto.status }
        val lessonIds = dto.lessonIds.map {
            AssignmentLessonId(it.lessonIdInClassroom, it.externalLessonId)
        }
        // A null myResults stays null. Otherwise each result keeps its own lesson ids.
        val myResults = dto.myResults?.map { lessonResultDto ->
            AssignmentLessonResult(
                id = lessonResultDto.id,
                solutionDate = lessonResultDto.solutionDate,
                isLateSubmission = lessonResultDto.lateSubmission,
                lesson = AssignmentLessonId(
                    lessonResultDto.lessonIds.lessonIdInClassroom,
                    lessonResultDto.lessonIds.externalLessonId,
                ),
                solutionRatio = lessonResultDto.solutionRatio
            )
        }
        Assignment(
            dto.id,
            dto.title,
            dto.subTitle,
            dto.isVoluntary,
            dto.deadline,
            status,
            lessonIds,
            myResults,
            AssignmentLabelState(dto.labelState.state, dto.labelState.date)
        )
    }
    // Emits only once, after every item has been mapped.
    emit(
        AssignmentPagingData(
            assignments,
            apiResponse.total,
            apiResponse.limit,
            apiResponse.page
        )
    )
}

/*
 * Records the result of one lesson within an assignment: the solution date, whether it was late,
 * and its solution ratio.
 */
package assignment

data class AssignmentLessonResult(
    val id: String,
    val solutionDate: String,
    val isLateSubmission: Boolean,
    val lesson: AssignmentLessonId,
    val solutionRatio: Float
)

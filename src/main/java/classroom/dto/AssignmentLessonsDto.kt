/*
 * Wraps a lesson list, which Gson reads from the key lessons because the property has no
 * annotation.
 */
package classroom.dto

data class AssignmentLessonsDto(
    val lessons: List<AssignmentLessonDto>
)

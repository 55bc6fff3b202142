/*
 * Holds a class name and teacher name for display together.
 */
package classroom.join

data class ClassroomClassDescription(
    val className: String,
    val teacherName: String,
)

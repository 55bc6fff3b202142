/*
 * Holds a single fullName string with no serialization annotation.
 */
package classroom.dto

data class StudentDto(
    val fullName: String
)

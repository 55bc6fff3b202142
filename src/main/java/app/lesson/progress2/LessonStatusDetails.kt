/*
 * Holds the title and message pair that describes a lesson's status.
 */
package app.lesson.progress2

data class LessonStatusDetails(
    val title: String,
    val message: String,
)

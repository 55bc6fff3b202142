/*
 * Holds the id of the lesson a learner should open next.
 */
package app.learning.progress

data class ContinueInfo(
    val nextLessonId: Long,
)

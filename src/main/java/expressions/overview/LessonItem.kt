/*
 * Models list rows as either a titled group or a lesson, both exposing a shared id.
 */
package expressions.overview

import app.lesson.progress2.CompletionStatus
import lesson2.LessonType2

/**
 * Sealed, so callers can branch exhaustively over its subclasses with when.
 */
sealed class LessonItem(open val id: Long) {
    data class Group(
        override val id: Long,
        val title: String
    ) : LessonItem(id)

    data class Lesson(
        override val id: Long,
        val title: String,
        val subTitle: String?,
        val lessonType: LessonType2,
        val stars: Int?,
        val completionStatus: CompletionStatus,
        val availabilityStatus: LessonAvailabilityStatus,
        val level: Int?
    ) : LessonItem(id)
}

/*
 * Holds one lesson's progress state: stars, completion status, availability, and an optional
 * subtitle and status details.
 */
package app.lesson.progress2

import expressions.overview.LessonAvailabilityStatus

data class LessonProgress(
    val lessonId: Long,
    val stars: Int?,
    val completionStatus: CompletionStatus,
    val availability: LessonAvailabilityStatus,
    val subTitle: String?,
    val statusDetails: LessonStatusDetails?,
)

package analytics

/**
 * Analytics of the lesson item container. The lesson's own events are sent by the lesson's view model
 * (lesson_start once the lesson has loaded, lesson_completed with its result), so the container's
 * lesson start and exercise start have no event of their own to send.
 */
class LessonAnalytics {

    fun lessonStarted() = Unit

    fun onSendStartExerciseInfo(exerciseId: Long) = Unit
}

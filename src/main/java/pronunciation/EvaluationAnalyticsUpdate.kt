package pronunciation

import analytics.AnalyticsEvent
import app.model.Result
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation

/**
 * Closes the pending speech recognition event once the [answer] is evaluated ([result]): its end time and the time
 * elapsed since it started. The event has no fields for the answer itself.
 */
class EvaluationAnalyticsUpdate(
    private val retries: Int,
    private val answer: String,
    private val result: Result<ExerciseWithPronunciationSolutionEvaluation>,
) : (AnalyticsEvent.PendingEventUpdate) -> AnalyticsEvent.PendingEventUpdate {

    override fun invoke(event: AnalyticsEvent.PendingEventUpdate): AnalyticsEvent.PendingEventUpdate {
        val now = System.currentTimeMillis()
        return event.copy(endTime = now, elapsed = now - event.startTime)
    }
}

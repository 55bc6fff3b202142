package rules

import widgetstate.StreakWidgetStatus

/**
 * The streak rules: a streak lives while at most [MAX_MISSED_DAYS] streak days passed without a lesson
 * (the count-down push announces its end 48 hours after the next rollover).
 */
class Rules {
    fun statusFor(streakCount: Int?, daysSinceUpdate: Int): StreakWidgetStatus = when {
        streakCount == null || streakCount <= 0 -> StreakWidgetStatus.INACTIVE_STREAK
        daysSinceUpdate == 0 -> StreakWidgetStatus.ACTIVE_STREAK
        daysSinceUpdate <= MAX_MISSED_DAYS -> StreakWidgetStatus.PENDING_STREAK
        else -> StreakWidgetStatus.INACTIVE_STREAK
    }

    private companion object {
        const val MAX_MISSED_DAYS = 2
    }
}

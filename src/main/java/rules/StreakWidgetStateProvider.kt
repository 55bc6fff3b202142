/*
 * Turns the days since the last update into a status through Rules, then shows 0 for an inactive
 * streak while maxCount keeps the stored count.
 */
package rules

import app.streak2.StreakCalculator
import app.streak2.StreakRollover
import java.time.ZonedDateTime
import widgetstate.StreakWidgetState

/** The streak widget's state from the stored streak (count, last update) and the user's streak day rollover. */
internal class StreakWidgetStateProvider(
    private val calculator: StreakCalculator,
    private val rules: Rules,
) {
    fun provideWidgetState(streakCount: Int?, streakUpdateTimestamp: Long, streakRollover: StreakRollover): StreakWidgetState {
        // A timestamp of 0 or less goes to the calculator as null, meaning no recorded update.
        val days = calculator.daysSince(streakUpdateTimestamp.takeIf { it > 0L }, streakRollover)
        val status = rules.statusFor(streakCount, days)
        // Stored count 5 with 3 days since the update exceeds the two allowed, so the status is
        // INACTIVE_STREAK, count 0 and maxCount 5.
        val count = if (status == widgetstate.StreakWidgetStatus.INACTIVE_STREAK) 0 else streakCount ?: 0
        return StreakWidgetState(
            status = status,
            count = count,
            maxCount = streakCount ?: 0,
            lastUpdated = ZonedDateTime.now(streakRollover.zone),
            endTime = calculator.nextRolloverTime(streakRollover),
        )
    }
}

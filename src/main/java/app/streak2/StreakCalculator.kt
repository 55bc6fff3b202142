/*
 * Counts days between plays where each day begins at a configured time and zone instead of
 * midnight. rolloverEpochDay maps both the provider's current time and the stored timestamp onto
 * such days.
 */
package app.streak2

import datetime.DateTimeProvider
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.math.max

internal class StreakCalculator(
    private val dateTimeProvider: DateTimeProvider,
) {
    fun daysSince(utcTimeMs: Long?, rollover: StreakRollover): Int {
        // No previous play counts as the largest possible gap.
        if (utcTimeMs == null) return Int.MAX_VALUE

        val now = dateTimeProvider.nowMillis().let {
            Instant.ofEpochMilli(it).atZone(rollover.zone)
        }
        val lastPlayed = utcTimeMs.let {
            Instant.ofEpochMilli(it).atZone(rollover.zone)
        }

        val rolloverDay = rolloverEpochDay(now, rollover)
        val playedRolloverDay = rolloverEpochDay(lastPlayed, rollover)

        // Clamped at zero, so a timestamp in the future yields 0.
        return max(0, (rolloverDay - playedRolloverDay).toInt())
    }

    fun nextRolloverTime(rollover: StreakRollover): ZonedDateTime {
        val now = dateTimeProvider.nowMillis().let {
            Instant.ofEpochMilli(it).atZone(rollover.zone)
        }

        val calculate = ZonedDateTime.of(now.toLocalDate(), rollover.rolloverTime, rollover.zone)
        // At exactly the rollover instant, the next rollover is tomorrow's.
        return if (now.isBefore(calculate)) {
            calculate
        } else {
            calculate.plusDays(1)
        }
    }

    companion object {
        fun rolloverEpochDay(time: ZonedDateTime, rollover: StreakRollover): Long {
            val rolloverTime = ZonedDateTime.of(time.toLocalDate(), rollover.rolloverTime, rollover.zone)
            // With rollover at 04:00, a time of 02:30 on day N counts as day N-1, while 04:00 or
            // later counts as day N.
            val adjusted = if (time.isBefore(rolloverTime)) rolloverTime.minusDays(1) else rolloverTime
            return adjusted.toLocalDate().toEpochDay()
        }
    }
}

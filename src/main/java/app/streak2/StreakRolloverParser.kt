/*
 * Reads the rollover from an ISO offset date-time string, using its offset as the zone and its
 * time of day. Any parse failure falls back to system-default midnight.
 */
package app.streak2

import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId

internal class StreakRolloverParser {
    companion object {
        fun parse(roundOfStreak: String): StreakRollover =
            runCatching {
                val timestamp = OffsetDateTime.parse(roundOfStreak)
                StreakRollover(timestamp.offset, timestamp.toLocalTime())
            }.getOrElse {
                StreakRollover(ZoneId.systemDefault(), LocalTime.MIDNIGHT)
            }
    }
}

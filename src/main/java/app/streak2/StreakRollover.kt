/*
 * Zone and local time of day at which a streak day starts.
 */
package app.streak2

import java.time.LocalTime
import java.time.ZoneId

internal data class StreakRollover(
    val zone: ZoneId,
    val rolloverTime: LocalTime,
)

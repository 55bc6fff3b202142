/*
 * Returns a settings copy with the streak timestamp and last-8-days accuracy level replaced in one
 * copy.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setStreakInfo(timestamp: Long, last8DaysAccuracyLevel: Int?): AppSettings {
    return copy(streakUpdateTimestamp = timestamp, last8DaysAccuracyLevel = last8DaysAccuracyLevel)
}

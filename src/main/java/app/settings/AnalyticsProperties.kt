/*
 * Analytics state, defaulting to a first open outside any trial with a streak of one.
 */
package app.settings

data class AnalyticsProperties (
    val isFirstOpen: Boolean = true,
    val inTrialPeriod: Boolean = false,
    val currentStreak: Int = 1
)

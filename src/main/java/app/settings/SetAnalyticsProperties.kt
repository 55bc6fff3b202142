/*
 * Runs transform on the current analytics properties and returns a settings copy holding its
 * result.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setAnalyticsProperties(transform: (AnalyticsProperties) -> AnalyticsProperties): AppSettings {
    val analyticsProperties = transform(analyticsProperties)

    return copy(analyticsProperties = analyticsProperties)
}

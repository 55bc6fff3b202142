/*
 * Returns a settings copy with haptic feedback switched to enabled.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setHapticFeedbackEnabled(enabled: Boolean): AppSettings {
    return copy(isHapticFeedbackEnabled = enabled)

}

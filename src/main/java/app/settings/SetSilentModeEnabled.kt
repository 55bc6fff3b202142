/*
 * Returns a settings copy with silent mode switched to enabled.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setSilentModeEnabled(enabled: Boolean): AppSettings {
    return copy(isSilentModeEnabled = enabled)
}

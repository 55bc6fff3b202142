/*
 * Returns a settings copy whose conversationSpeedMode is the given AppSettingsUpdate value.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setConversationSpeedMode(mode: AppSettings.AppSettingsUpdate): AppSettings {
    return copy(conversationSpeedMode = mode)

}

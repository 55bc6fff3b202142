/*
 * Returns a settings copy with automatic chatbot help switched to enabled.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setAutomaticChatbotHelpEnabled(enabled: Boolean): AppSettings {
    return copy(isAutomaticChatbotHelpEnabled = enabled)

}

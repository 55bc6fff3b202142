/*
 * Callback contract that receives a SettingsAction together with the new enabled state of a
 * chatbot toggle.
 */
package app.drariria

import app.list.item.SettingsAction

interface ChatbotListener {
    fun onChatbotToggled(action: SettingsAction, enabled: Boolean)
}

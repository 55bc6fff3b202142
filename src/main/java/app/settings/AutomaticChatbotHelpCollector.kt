/*
 * Adapts a downstream Boolean collector so it can collect AppSettings, forwarding the automatic
 * chatbot help flag of each settings value it receives.
 */
package app.settings

import app.settings2.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class AutomaticChatbotHelpCollector (
    private val FlowCollector : FlowCollector<Boolean>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        FlowCollector.emit(value.automaticChatbotHelpEnabled)
    }

}

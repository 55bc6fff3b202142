/*
 * Exposes a Boolean flow over a settings source and chooses, on each collect, how upstream values
 * reach the caller's collector.
 */
package app.settings

import app.chatbot.StandardChatbotCollector
import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutomaticChatbotHelpSwitchFlow (
    private val automaticChatbotHelpEnabled : Flow<AppSettings>,
    private val variant : Int
) : Flow<Boolean> {
    // The variant selects which collector receives the upstream values.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The variant is read on every collect call, not at construction; 0 pulls the flag out of
        // each AppSettings through AutomaticChatbotHelpCollector.
        when (variant) {
            0 -> automaticChatbotHelpEnabled.collect(
                collector = AutomaticChatbotHelpCollector (collector)
            )
            else -> (automaticChatbotHelpEnabled as Flow<Boolean>).collect(
                collector = StandardChatbotCollector (collector)
            )
        }
    }
}

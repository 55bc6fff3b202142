/*
 * Suspend block over a Unit flow collector that only waits for the owning message's delay and
 * emits nothing.
 */
package app.chatbot

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class CurrentMessageTypingLambda(private val owner: ChatbotMessage) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Unit>) {
        delay(owner.delay)
    }
}

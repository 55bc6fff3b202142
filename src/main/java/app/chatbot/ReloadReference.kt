/*
 * Zero-argument function that calls retry on the held controller each time it is invoked.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController

class ReloadReference(private val receiver: ChatbotController) : Function0<Unit> {
    override fun invoke() {
        receiver.retry()
    }
}

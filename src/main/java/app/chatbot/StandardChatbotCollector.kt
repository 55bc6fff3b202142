package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import kotlinx.coroutines.flow.FlowCollector

// Collector that passes on only the values that are StandardChatbot instances.
class StandardChatbotCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value is dropped: downstream never receives it, and emit simply returns.
        if (value is StandardChatbot) {
            downstream.emit(value)
        }
    }
}

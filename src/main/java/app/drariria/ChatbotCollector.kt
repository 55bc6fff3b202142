/*
 * Adapts an IntroLessonTypeSwitchFlow into a Flow of nullable Chatbot values by collecting the
 * source through a LessonChatbotFlowCollector that wraps the downstream collector.
 */
package app.drariria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

class ChatbotCollector(private val flow: IntroLessonTypeSwitchFlow) : Flow<Chatbot?> {
    override suspend fun collect(collector: FlowCollector<Chatbot?>) {
        flow.collect(LessonChatbotFlowCollector(collector))
    }
}

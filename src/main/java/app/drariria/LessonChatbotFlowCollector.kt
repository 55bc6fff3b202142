/*
 * Maps each upstream value to its lesson's chatbot and forwards it, emitting null for lessons
 * without one.
 */
package app.drariria

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.FlowCollector
import app.lesson.progress2.ChatbotLesson

class LessonChatbotFlowCollector<T>(private val downstream: FlowCollector<Chatbot?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException for any non-null value that is not a Lesson.
        val lesson = value as Lesson?
        val chatbot = (lesson as? ChatbotLesson)?.chatbot
        downstream.emit(chatbot)
    }
}

/*
 * A chatbot choice is either the single bonus option or a topic with its numeric level.
 */
package app.chatbot.emptystate

sealed class ChatbotSelection {
    data object BonusSelection : ChatbotSelection() {
        override fun toString() = "Bonus"
    }

    data class TopicSelection(val level: Int) : ChatbotSelection() {
        override fun toString() = "Topic(level=$level)"
    }
}

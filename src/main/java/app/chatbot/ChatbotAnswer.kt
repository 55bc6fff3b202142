/*
 * Bundles one chatbot reply: messages, progress, help texts, reached goal tags, an optional star
 * and exercise, and the message type for the typing phase.
 */
package app.chatbot

data class ChatbotAnswer(
    val messages: List<ChatbotMessage>,
    val progress: Int,
    val helpTexts: List<ChatMessage>,
    val reachedGoalsTags: List<String>,
    val reachedStar: ReachedStar? = null,
    val conversationPhaseWhileTypingMessages : ChatbotMessageType,
    val hasCorrectionLabel: Boolean = false,
    val exercise: ChatbotExercise? = null,
) {
    /** An answer that reaches no star. */
    constructor(messages: List<ChatbotMessage>, progress: Int, helpTexts: List<ChatMessage>, reachedGoalsTags: List<String>, phase: ChatbotMessageType) :
        this(messages, progress, helpTexts, reachedGoalsTags, null, phase)
}

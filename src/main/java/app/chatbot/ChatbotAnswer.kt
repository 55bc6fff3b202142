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
)

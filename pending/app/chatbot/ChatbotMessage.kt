package app.chatbot

import com.belriria.student.model.core.TargetLanguage
import formatting.TextFormatter

data class ChatbotMessage(
    val text: String? = null,
    val imageUri: String? = null,
    val delay: Long,
    val avatarImageUri: String?,
    val targetLanguage: TargetLanguage,
    val isSimulatedMessage: Boolean,
    val messageType: MessageType
) {

    val cleanText: String? by lazy {
        text?.let { TextFormatter.clean(it) }
    }
}

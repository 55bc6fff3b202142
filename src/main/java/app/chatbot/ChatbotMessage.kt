/*
 * One chatbot message: optional text or image, a delay, an avatar, a target language and a type.
 */
package app.chatbot

import com.belriria.student.model.core.TargetLanguage
import app.text.TextFormatter

data class ChatbotMessage(
    val text: String? = null,
    val imageUri: String? = null,
    val delay: Long,
    val avatarImageUri: String?,
    val targetLanguage: TargetLanguage,
    val isSimulatedMessage: Boolean,
    val messageType: ChatbotMessageType
) {

    /**
     * Built once, on first read, by running text through TextFormatter.fromHtml; stays null when
     * text is null.
     */
    val cleanText: String? by lazy {
        text?.let { TextFormatter.fromHtml(it).toString() }
    }
}

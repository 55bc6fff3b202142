/*
 * One ChatbotAnswer variant parsed by Gson. The message key fills messagesAsHtml, and the other
 * keys are camelCase rather than snake_case.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StandardChatbotAnswerDto(
    @SerializedName("message")
    val messagesAsHtml: String,
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("helpTexts")
    val helpTexts: List<ChatbotHelpTextDto>,
    @SerializedName("earnedGoals")
    val earnedGoals: List<String>
) : ChatbotAnswer

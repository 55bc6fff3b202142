/*
 * Holds one chatbot reply as Gson reads it and exposes it through the ChatbotAnswer interface.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The message arrives as HTML, while earnedStar and exercise stay null when absent.
 */
data class AiChatbotAnswerDto(
    @SerializedName("message")
    val messagesAsHtml: String,
    @SerializedName("progress")
    val progress: Int,
    @SerializedName("help_texts")
    val helpTexts: List<ChatbotHelpTextDto>,
    @SerializedName("earned_star")
    val earnedStar: AiChatbotEarnedStarDto?,
    @SerializedName("need_correction_label")
    val hasCorrectionLabel: Boolean,
    @SerializedName("exercise")
    val exercise: ChatbotExerciseDto?,
): ChatbotAnswer

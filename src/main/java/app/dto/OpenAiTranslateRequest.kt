/*
 * Carries a message and its session id for a translate request.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class OpenAiTranslateRequest(
    @SerializedName("message")
    val message: String,
    @SerializedName("session_id")
    val sessionId: String,
)

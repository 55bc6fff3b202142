/*
 * Gson JSON body pairing a chat message with its session id.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class AiChatbotMessageRequest(
    @SerializedName("message") val message: String,
    @SerializedName("session_id") val sessionId: String,
)

/*
 * JSON body for a message to a chatbot partner within a session, where send defaults to true.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ChatbotMessageRequest(
    @SerializedName("send") val send: Boolean = true,
    @SerializedName("message") val message: String,
    @SerializedName("chatBotPartner") val chatBotPartner: String,
    @SerializedName("session_id") val sessionId: String
)

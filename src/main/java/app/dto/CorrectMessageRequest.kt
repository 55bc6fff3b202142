/*
 * Request body carrying a message, the previous bot message and the session id.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CorrectMessageRequest(
  @SerializedName("message") val message: String,
  @SerializedName("prev_bot_message") val previousMessage: String,
  @SerializedName("session_id") val sessionId: String
)

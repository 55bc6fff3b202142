/*
 * Gson maps a translate reply holding the original and translated message.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class OpenAiTranslateResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("translated_message")
    val translatedMessage: String,
)

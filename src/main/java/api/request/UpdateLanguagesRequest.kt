/*
 * Gson body for the language pair: targetLanguageCode is sent as learned_language_id and
 * sourceLanguageCode as language_id.
 */
package api.request

import com.google.gson.annotations.SerializedName

/**
 * skipLanguageCheck defaults to true unless a caller passes false.
 */
data class UpdateLanguagesRequest(
    @SerializedName("learned_language_id")
    val targetLanguageCode: String,
    @SerializedName("language_id")
    val sourceLanguageCode: String,
    @SerializedName("skip_language_check")
    val skipLanguageCheck: Boolean = true
)

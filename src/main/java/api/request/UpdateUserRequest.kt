/*
 * Same keys as the language update plus user_level; only the target language may be null.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class UpdateUserRequest(
    @SerializedName("learned_language_id")
    val targetLanguageCode: String?,
    @SerializedName("language_id")
    val sourceLanguageCode: String,
    @SerializedName("user_level")
    val userLevel: Int
)

package app.user3

import com.google.gson.annotations.SerializedName

data class LegacyUser(
    @SerializedName("token") val token: String?,
    @SerializedName("learned_language_code") val targetLanguageCode: String,
    @SerializedName("language_code") val sourceLanguageCode: String,
    @SerializedName("is_dkt_member") val isDktMember: Boolean,
    @SerializedName("is_kozig_member") val isPublicAdministrationMember: Boolean,
)

package api.request

import t6.c_2

data class UpdateUserRequest(
    @c_2("learned_language_id")
    val targetLanguageCode: String?,
    @c_2("language_id")
    val sourceLanguageCode: String,
    @c_2("user_level")
    val userLevel: Int
)

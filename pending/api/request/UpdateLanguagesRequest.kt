package api.request

import t6.c_2

data class UpdateLanguagesRequest(
    @c_2("learned_language_id")
    val targetLanguageCode: String,
    @c_2("language_id")
    val sourceLanguageCode: String,
    @c_2("skip_language_check")
    val skipLanguageCheck: Boolean = true
)

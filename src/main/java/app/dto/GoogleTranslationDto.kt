/*
 * Top level of a Google Translate response, with the results reached through data.translations.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GoogleTranslationDto(@SerializedName("data") val data: GoogleTranslationDtoWrapper) {

    /**
     * Uses only the first translation, so an empty list gives an empty string.
     */
    fun getTranslatedText(): String {
        return data.translations.firstOrNull()?.translatedText ?: ""
    }
}

/*
 * Holds one translatedText entry from a Google Translate response list.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GoogleSingleTranslation(
    @SerializedName("translatedText") val translatedText: String
)

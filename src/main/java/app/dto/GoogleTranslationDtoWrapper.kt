/*
 * Middle layer that holds the translations list inside the response's data object.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GoogleTranslationDtoWrapper(@SerializedName("translations") val translations: List<GoogleSingleTranslation>)

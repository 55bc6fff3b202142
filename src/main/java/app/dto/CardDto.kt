/*
 * Gson-mapped card with id, optional expression and translation, and assets.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CardDto(
  @SerializedName("id") val id: Long,
  @SerializedName("expression") val expression: String?,
  @SerializedName("translated_expression") val translatedExpression: String?,
  @SerializedName("audio") val audio: AssetDto,
  @SerializedName("image") val image: AssetDto?
)

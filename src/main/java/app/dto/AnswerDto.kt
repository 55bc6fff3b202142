/*
 * Gson-mapped answer pairing a numeric id with its display text.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AnswerDto(
  @SerializedName("id") val id: Long,
  @SerializedName("text") val text: String
)

/*
 * Gson-mapped record of stars earned, with a title and optional subtitle.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AiChatbotEarnedStarDto(
  @SerializedName("star") val star: Int,
  @SerializedName("title") val title: String,
  @SerializedName("sub_title") val description: String?,
)

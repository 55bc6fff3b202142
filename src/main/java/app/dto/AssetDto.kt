/*
 * Gson-mapped media asset whose asset_type value is read into AssetType.
 */
package app.dto

import exercise.mapping.AssetType
import com.google.gson.annotations.SerializedName

data class AssetDto(
  @SerializedName("url") val url: String,
  @SerializedName("asset_type") val type: AssetType,
  @SerializedName("youtube_video_id") val youtubeVideoId: String?,
  @SerializedName("start_time") val startTime: Int?,
  @SerializedName("end_time") val endTime: Int?
)

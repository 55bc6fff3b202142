/*
 * Gson maps the display details for one numbered island level.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Only level and displayLevel are non-null; "display_island_ker" is read into cefrCode.
 */
data class LevelNameDetailsDto(
    @SerializedName("island_level_number")
    val level: Int,
    @SerializedName("display_island_name")
    val displayName: String?,
    @SerializedName("display_island_level")
    val displayLevel: String,
    @SerializedName("display_island_ker")
    val cefrCode: String?,
    @SerializedName("icon")
    val icon: String?,
)

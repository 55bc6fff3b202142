/*
 * Carries the user's points and level progress; oldLevel is the only nullable field, and the JSON
 * decides the scale of the levelUpPercent Float.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserLevelDto(
    @SerializedName("points")
    val points: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("old_level")
    val oldLevel: Int?,
    @SerializedName("next_level_points")
    val nextLevelPoints: Int,
    @SerializedName("current_level_points")
    val currentLevelPoints: Int,
    @SerializedName("levelup_percent")
    val levelUpPercent: Float
)

package app.thematics

import com.google.gson.annotations.SerializedName

/** The star progress of one thematic of the current island (LevelInfoDto.thematicsProgress). */
data class ThematicProgressDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("max_star_count")
    val maxStarCount: Int,
    @SerializedName("collected_star_count")
    val collectedStarCount: Int,
)

/*
 * Holds one expression category as Gson reads it from JSON, with each property bound by
 * SerializedName to its wire key.
 */
package practice

import com.google.gson.annotations.SerializedName
import expressions.overview.LessonAvailabilityStatus
import expressions.overview.SubjectTag

/**
 * The icon is read from the icon_v02 key, not from icon.
 */
data class ExpressionCategoryDto(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String,
        @SerializedName("icon_v02")
        val icon: SubjectTag,
        @SerializedName("expressions_count")
        val expressionsCount: Int,
        @SerializedName("state")
        val availabilityStatus: LessonAvailabilityStatus,
)

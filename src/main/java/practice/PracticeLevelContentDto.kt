/*
 * Holds one practice level entry as Gson reads it from JSON; the level contents and lesson search
 * responses both reuse this shape.
 */
package practice

import app.lesson.progress2.CompletionStatus
import com.google.gson.annotations.SerializedName
import expressions.overview.ItemType
import expressions.overview.LessonAvailabilityStatus
import lesson2.LessonType2

/**
 * Only id, itemType and title are non-null; every other field, the level display data included, is
 * nullable and may be missing from the payload.
 */
data class PracticeLevelContentDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("item_type")
    val itemType: ItemType,
    @SerializedName("title")
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("lesson_type")
    val lessonType: LessonType2?,
    @SerializedName("stars")
    val stars: Int?,
    @SerializedName("completed")
    val completionStatus: CompletionStatus?,
    @SerializedName("status")
    val availabilityStatus: LessonAvailabilityStatus?,

    @SerializedName("level")
    val level: Int?,
    @SerializedName("level_display")
    val levelDisplay: String?,
    @SerializedName("show_level_display")
    val showLevelDisplay: Boolean?,
)

package thematic

import com.google.gson.annotations.SerializedName
import lesson2.LessonItemType
import lesson2.LessonType2

/** The content list of a level (island) of the learning path: its topics, lesson groups, lessons and the next level. */
data class RexThematicsDto(
    @SerializedName("items")
    val items: List<RexThematicItemDto>,
)

data class RexThematicItemDto(
    @SerializedName("item_type")
    val itemType: LessonItemType,
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("group_number")
    val groupNumber: Int?,
    @SerializedName("lesson_type")
    val lessonType: LessonType2?,
)

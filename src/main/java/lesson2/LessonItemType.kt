package lesson2

import com.google.gson.annotations.SerializedName

/** The kind of an item of a level's content list (RexThematicsDto "item_type"). */
enum class LessonItemType {
    @SerializedName("topic") TOPIC,
    @SerializedName("lesson_group") LESSON_GROUP,
    @SerializedName("lesson") LESSON,
    @SerializedName("next_level") NEXT_LEVEL,
    @SerializedName("bonus") BONUS,
}

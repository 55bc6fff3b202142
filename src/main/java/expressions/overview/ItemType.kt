package expressions.overview

import com.google.gson.annotations.SerializedName

/** The kind of an item of a practice level's content list (PracticeLevelContentDto "item_type"). */
enum class ItemType {
    @SerializedName("conversation_header") CONVERSATION_HEADER,
    @SerializedName("lesson") LESSON,
}

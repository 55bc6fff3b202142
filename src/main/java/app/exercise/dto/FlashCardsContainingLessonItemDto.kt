/*
 * Holds an exercise whose expressions are read from the expression_list key.
 */
package app.exercise.dto

import app.dto.ExpressionDto
import com.google.gson.annotations.SerializedName

data class FlashCardsContainingLessonItemDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "instructions")
    val instructions: String? = null,
    @SerializedName(value = "lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName(value = "expression_list")
    val expressions: List<ExpressionDto> = listOf(),
) : ExerciseDto {

    /**
     * This getter has no backing field, so Gson neither reads nor writes it, and type is always
     * null.
     */
    override val type: Int?
        get() = null

}

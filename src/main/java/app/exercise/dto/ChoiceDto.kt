package app.exercise.dto

import app.dto.AnswerDto
import com.google.gson.annotations.SerializedName

/** A question of an exercise with the answers offered for it. */
data class ChoiceDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "text")
    val text: String? = null,
    @SerializedName(value = "answers")
    val answers: List<AnswerDto>? = null,
)

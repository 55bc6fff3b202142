package app.exercise.dto

import app.dto.AssetDto
import app.dto.ExpressionDto
import com.google.gson.annotations.SerializedName

/** A single-choice exercise of a lesson (odd one out, true or false, picture and YouTube choosers, reading/listening choices). */
data class SingleChoiceExerciseDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "instructions")
    val instructions: String = "",
    @SerializedName(value = "type")
    override val type: Int = 0,
    @SerializedName(value = "lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName(value = "question")
    val question: String? = null,
    @SerializedName(value = "choices")
    val choices: List<ChoiceDto> = emptyList(),
    @SerializedName(value = "audio")
    val audio: AssetDto? = null,
    @SerializedName(value = "video")
    val video: AssetDto? = null,
    @SerializedName(value = "expression")
    val expression: ExpressionDto? = null,
) : ExerciseDto

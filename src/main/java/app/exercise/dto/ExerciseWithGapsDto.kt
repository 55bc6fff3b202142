/*
 * Holds a gap-filling exercise read from JSON, mapping snake_case keys to properties. Every
 * property has a default, so the class can be built with no arguments.
 */
package app.exercise.dto

import app.dto.AssetDto
import app.dto.AnswerDto
import app.dto.ExpressionDto
import app.dto.GapDto
import com.google.gson.annotations.SerializedName

/**
 * type narrows the interface's Int? to a non-null Int. questions, audio, video, expression and
 * templateText stay nullable, while answers and gaps default to empty mutable lists.
 */
data class ExerciseWithGapsDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "instructions")
    val instructions: String = "",
    @SerializedName(value = "type")
    override val type: Int = 0,
    @SerializedName(value = "lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName(value = "template")
    val templateText: String? = null,
    @SerializedName(value = "answer_options")
    val answers: MutableList<AnswerDto> = mutableListOf(),
    @SerializedName(value = "gaps")
    val gaps: MutableList<GapDto> = mutableListOf(),
    @SerializedName(value = "questions")
    val questions: MutableList<ChoiceDto>? = null,
    @SerializedName(value = "audio")
    val audio: AssetDto? = null,
    @SerializedName(value = "video")
    val video: AssetDto? = null,
    @SerializedName(value = "expression")
    val expression: ExpressionDto? = null,
) : ExerciseDto

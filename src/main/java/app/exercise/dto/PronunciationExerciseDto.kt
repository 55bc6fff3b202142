/*
 * Holds a pronunciation exercise built around a single expression.
 */
package app.exercise.dto

import app.dto.ExpressionDto
import com.google.gson.annotations.SerializedName

/**
 * expression is non-null and the only property without a default, so every constructor call must
 * supply it.
 */
data class PronunciationExerciseDto(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("instructions")
    val instructions: String = "",
    @SerializedName("type")
    override val type: Int = 0,
    @SerializedName("lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName("expression")
    val expression: ExpressionDto,
) : ExerciseDto

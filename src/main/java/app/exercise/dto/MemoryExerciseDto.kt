/*
 * Holds a memory exercise: its id, instructions, numeric type, session id and cards, mapped from
 * snake_case JSON keys, each with a default.
 */
package app.exercise.dto

import app.dto.CardDto
import com.google.gson.annotations.SerializedName

data class MemoryExerciseDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "instructions")
    val instructions: String = "",
    @SerializedName(value = "type")
    override val type: Int = 0,
    @SerializedName(value = "lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName(value = "cards")
    val cards: List<CardDto> = listOf(),
) : ExerciseDto

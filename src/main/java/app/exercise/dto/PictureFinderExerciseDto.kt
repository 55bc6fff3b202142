/*
 * Holds a picture-finder exercise: an image asset and the questions asked about it, keyed by
 * snake_case JSON names.
 */
package app.exercise.dto

import app.dto.AssetDto
import com.google.gson.annotations.SerializedName

/**
 * image alone has no default, so every constructor call must pass it.
 */
data class PictureFinderExerciseDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "instructions")
    val instructions: String = "",
    @SerializedName(value = "type")
    override val type: Int = 0,
    @SerializedName(value = "lesson_session_id")
    val lessonSessionId: String = "",
    @SerializedName(value = "image")
    val image: AssetDto,
    @SerializedName(value = "questions")
    val questions: MutableList<PictureFinderQuestionDto> = mutableListOf(),
) : ExerciseDto

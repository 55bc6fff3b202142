/*
 * One question in a picture-finder exercise, holding its id and text, both with defaults.
 */
package app.exercise.dto

import com.google.gson.annotations.SerializedName

data class PictureFinderQuestionDto(
    @SerializedName(value = "id")
    val id: Long = 0L,
    @SerializedName(value = "text")
    val text: String = "",
)

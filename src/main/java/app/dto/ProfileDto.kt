/*
 * Gson profile model: a required id, an optional user, and optional learning results read from
 * my_results.
 */
package app.dto

import app.progress.LearningResultsDto
import com.google.gson.annotations.SerializedName

data class ProfileDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("user")
    val user: UserDto?,
    @SerializedName("my_results")
    val learningResults: LearningResultsDto?
)

/*
 * Holds a teacher id that Gson reads from the key tanarId.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class ClassroomClassDktInfoDto(
    @SerializedName("tanarId")
    val teacherId: Long,
)

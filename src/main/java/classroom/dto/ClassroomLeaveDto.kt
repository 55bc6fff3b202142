/*
 * Wraps a single Boolean that Gson reads from the JSON key deleted.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class ClassroomLeaveDto(
    @SerializedName("deleted")
    val deleted: Boolean,
)

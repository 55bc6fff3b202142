/*
 * Wraps one Long that Gson reads from key instituteUserId.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class TeacherDktInfoDto(
    @SerializedName("instituteUserId")
    val instituteUserId: Long
)

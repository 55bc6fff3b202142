/*
 * Gson-decoded pair of assignment counts: all of them and the unresolved ones.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class AssignmentsCountDto(
    @SerializedName("all")
    val all: Int,
    @SerializedName("unresolved")
    val unresolved: Int,
)

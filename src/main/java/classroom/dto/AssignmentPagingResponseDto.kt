/*
 * One page of assignments: the list comes from key result, alongside total, limit and page.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

data class AssignmentPagingResponseDto(
    @SerializedName("result")
    val assignments: List<AssignmentDto>,
    val total: Int,
    val limit: Int,
    val page: Int
)

/*
 * Maps the JSON keys _id and belongsToClass onto an assignment record.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class DktAssignmentDto(
    @SerializedName("_id") val id: String,
    @SerializedName("belongsToClass") val classroomClassId: String,
)

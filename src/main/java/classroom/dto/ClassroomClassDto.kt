/*
 * One classroom as Gson decodes it, with its teacher nested as a TeacherDto and assignment figures
 * for the class.
 */
package classroom.dto

import com.google.gson.annotations.SerializedName

/**
 * openAssignments, assignmentsCount and dktInfo are nullable, so callers must handle their
 * absence.
 */
data class ClassroomClassDto(
    @SerializedName("_id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("learnedLanguage")
    val learnedLanguage: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("teacher")
    val teacher: TeacherDto,
    @SerializedName("openAssignments")
    val openAssignments: Int?,
    @SerializedName("assignmentsCount")
    val assignmentsCount: AssignmentsCountDto?,
    @SerializedName("dkt")
    val dktInfo: ClassroomClassDktInfoDto?
)

/*
 * Retrofit calls for a student's classes: reading one class or all of them, paging a class's
 * assignments, joining by class code, leaving, and looking up an assignment by its Dkt id. Each
 * suspend call returns the decoded body, and Retrofit throws HttpException when the server answers
 * with a non-2xx status. Most paths take the student id as a Long, but the v2 assignments page
 * takes it as a String.
 */
package api

import request.JoinClassroomRequest
import app.dto.DktAssignmentDto
import classroom.dto.AssignmentPagingResponseDto
import classroom.dto.ClassroomClassDto
import classroom.dto.ClassroomLeaveDto
import classroom.dto.StudentDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ClassroomApi {
    @GET("students/{externalId}/classes/{classId}")
    suspend fun getStudentClass(
        @Path("externalId") externalId: Long,
        @Path("classId") classId: String
    ): ClassroomClassDto


    /**
     * The caller chooses the type and page number, and both are URL-encoded into path segments, so
     * each type and page pair is its own URL.
     */
    @GET("v2/students/{externalId}/classes/{classId}/assignments/{type}/{page}")
    suspend fun getClassAssignmentsPage(
        @Path("externalId") externalId: String,
        @Path("classId") classId: String,
        @Path("type") type: String,
        @Path("page") page: Int
    ): AssignmentPagingResponseDto

    /**
     * The token is sent in the query string of this DELETE, not in a header or body.
     */
    @DELETE("students/{studentExternalId}/leave/{classId}")
    suspend fun leaveClass(
        @Path("studentExternalId") studentExternalId: Long,
        @Path("classId") classId: String,
        @Query("token") token: String
    ): ClassroomLeaveDto

    @POST("students/{classCode}/join")
    suspend fun joinClassroom(
        @Body classroomJoinRequest: JoinClassroomRequest,
        @Path("classCode") classCode: String
    ): StudentDto

    @GET("classes/byCode/{classCode}")
    suspend fun getClassByCode(@Path("classCode") classCode: String): ClassroomClassDto

    @GET("students/{studentExternalId}/classes")
    suspend fun getStudentClasses(
        @Path("studentExternalId") studentExternalId: Long
    ): List<ClassroomClassDto>

    @GET("v2/assignmentsByDktId/{dktAssignmentId}")
    suspend fun getAssignmentByDktId(
        @Path("dktAssignmentId") dktAssignmentId: Long
    ): DktAssignmentDto
}

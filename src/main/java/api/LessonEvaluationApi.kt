/*
 * Retrofit calls that fetch lessons and tests and post results for evaluation. They cover the
 * placement test and its evaluation, single lessons, batches of lessons by id for the regular and
 * classroom lists, and lesson evaluation. They also fetch expression tests in the same four
 * groupings as the expression lists: active, passive, by category and favourite. The content
 * fetches pass the device language as a query value.
 */
package api

import api.request.LessonEvaluationRequest
import api.request.LessonProgressByLessonIdRequest
import app.dto.LessonDto
import app.dto.LessonEvaluationDto
import classroom.dto.AssignmentLessonsDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rex.RexLessonsDto

interface LessonEvaluationApi {
    @GET("2/contents/placement_test")
    suspend fun getPlacementTest(
        @Query("learned_language_short_code") languageCode: String
    ): LessonDto

    @POST("2/evaluate/rex_placement_test")
    suspend fun evaluatePlacementTest(
        @Body lessonEvaluationRequest: LessonEvaluationRequest
    ): LessonEvaluationDto

    @GET("2/contents/lesson/{id}")
    suspend fun getLesson(
        @Path("id") lessonId: Long,
        @Query("device_language") systemLanguageCode: String,
        @Query("latest_content_updated_at") lessonsUpdatedAt: String?,
        @Query("started_from_classroom_list") startedForAssignment: Boolean?
    ): LessonDto

    /**
     * The request object travels in the POST body, not the URL, so its size does not lengthen the
     * query string.
     */
    @POST("1/contents/rex_lessons_by_lesson_ids")
    suspend fun getRexLessonsByIds(
        @Body request: LessonProgressByLessonIdRequest
    ): RexLessonsDto

    @POST("1/contents/rex_classroom_lessons_by_lesson_ids")
    suspend fun getRexClassroomLessonsByIds(
        @Body request: LessonProgressByLessonIdRequest
    ): AssignmentLessonsDto

    @POST("2/evaluate/rex_lesson")
    suspend fun evaluateRexLesson(
        @Body request: LessonEvaluationRequest
    ): LessonEvaluationDto

    @GET("2/contents/expression_test/all/active")
    suspend fun getActiveExpressionTest(
        @Query("device_language") systemLanguageCode: String
    ): LessonDto

    @GET("2/contents/expression_test/all/passive")
    suspend fun getPassiveExpressionTest(
        @Query("device_language") systemLanguageCode: String
    ): LessonDto

    @GET("2/contents/expression_test/all/any/{categoryId}")
    suspend fun getAnyExpressionTest(
        @Path("categoryId") categoryId: Long,
        @Query("device_language") systemLanguageCode: String
    ): LessonDto

    @GET("2/contents/expression_test/favourite/any")
    suspend fun getFavouriteExpressionTest(
        @Query("device_language") systemLanguageCode: String
    ): LessonDto
}

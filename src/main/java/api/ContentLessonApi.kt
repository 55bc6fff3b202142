/*
 * Retrofit reads of lesson content by island level: thematics, island progression for a learned
 * language, a paged practice lesson search, and the grammar and chatbot content lists.
 */
package api

import practice.PracticeLevelContentsDto
import practice.SearchPracticeLessonsDto
import app.progress.LevelProgressionsDto
import thematic.RexThematicsDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentLessonApi {
    @GET("1/contents/rex_thematics/level/{islandLevel}")
    suspend fun getRexThematics(
        @Path("islandLevel") level: Int
    ): RexThematicsDto

    @GET("1/contents/islands/rex_islands_progression")
    suspend fun getIslandsProgression(
        @Query("learned_language_short_code") learnedLanguageCode: String
    ): LevelProgressionsDto

    /**
     * All four values go into the query string, and page and last_lesson_level are sent as decimal
     * text.
     */
    @GET("2/contents/practice_lessons")
    suspend fun getPracticeLessons(
        @Query("lesson_type") lessonType: String,
        @Query("key") key: String,
        @Query("page") page: Int,
        @Query("last_lesson_level") lasLessonLevel: Int
    ): SearchPracticeLessonsDto

    @GET("2/contents/grammars/{island_level}")
    suspend fun getGrammarContents(
        @Path("island_level") level: Int
    ): PracticeLevelContentsDto

    /**
     * Has the same path shape and return type as getGrammarContents; only the contents segment
     * differs.
     */
    @GET("2/contents/chatbots/{island_level}")
    suspend fun getChatbotContents(
        @Path("island_level") level: Int
    ): PracticeLevelContentsDto
}

/*
 * Declares a Retrofit GET call to the relative path v2 that sends the key, the text, both language
 * codes and the format as query parameters.
 */
package app.di.translation

import app.dto.GoogleTranslationDto
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleTranslationApi {
    @GET("v2")
    suspend fun translate(
        @Query("key") apiKey: String,
        @Query("q") originalText: String,
        @Query("source") sourceLanguageCode: String,
        @Query("target") targetLanguageCode: String,
        @Query("format") format: String,
    ): GoogleTranslationDto
}

/*
 * Declares a Retrofit POST to 2/chatbots/translate_message whose request body is an
 * OpenAiTranslateRequest.
 */
package app.di.translation

import app.dto.OpenAiTranslateRequest
import app.dto.OpenAiTranslateResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OpenAITranslationApi {
    @POST("2/chatbots/translate_message")
    suspend fun translate(
        @Body request: OpenAiTranslateRequest
    ): OpenAiTranslateResponse
}

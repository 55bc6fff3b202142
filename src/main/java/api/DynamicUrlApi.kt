/*
 * Sends a chatbot message to a URL given on each call: an absolute @Url value replaces the
 * Retrofit base URL, and a relative one is resolved against it.
 */
package api

import api.request.ChatbotMessageRequest
import app.dto.StandardChatbotAnswerDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DynamicUrlApi {
    @POST
    suspend fun postToUrl(
        @Body request: ChatbotMessageRequest,
        @Url baseUrl: String
    ): StandardChatbotAnswerDto
}

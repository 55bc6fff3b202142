/*
 * Declares two suspending Retrofit POST calls for chatbots, each sending its request object as the
 * body and decoding the reply into a DTO; the paths are relative to the Retrofit base URL.
 */
package api

import api.request.AiChatbotMessageRequest
import app.dto.AiChatbotAnswerDto
import app.dto.CorrectMessageRequest
import app.dto.CorrectedMessageDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatbotApi {

    @POST("2/chatbots/correct_message")
    suspend fun correctMessage(
        @Body request: CorrectMessageRequest
    ): CorrectedMessageDto

    @POST("2/chatbots/speech")
    suspend fun requestSpeech(
        @Body request: AiChatbotMessageRequest
    ): AiChatbotAnswerDto
}

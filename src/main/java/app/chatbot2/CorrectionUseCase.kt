package app.chatbot2

import api.ChatbotApi
import app.dto.CorrectMessageRequest
import app.syrifen.CorrectedMessage
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs

/** Corrects a message the user wrote to the chatbot (the correction already fetched, if the params carry one). */
class CorrectionUseCase(private val chatbotApi: ChatbotApi) {

    suspend fun correctMessage(params: SyriFenArgs): CorrectedMessage {
        params.cachedCorrectMessage?.let { return CorrectedMessage(params.textToCorrect, it) }
        val dto = chatbotApi.correctMessage(CorrectMessageRequest(params.textToCorrect, params.previousBotMessage, params.sessionId))
        return CorrectedMessage(dto.originalMessage, dto.correctedMessage)
    }
}

/*
 * Wraps the correction API call in a cold flow: each collection sends one request and emits the
 * original and the corrected text.
 */
package app.chatbot2

import api.ChatbotApi
import app.dto.CorrectMessageRequest
import app.syrifen.CorrectedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Corrects a message the user wrote to the chatbot. */
class CorrectionUseCase(private val chatbotApi: ChatbotApi) {

    fun correct(textForCorrect: String, previousBotMessage: String, sessionId: String): Flow<CorrectedMessage> = flow {
        // A failing call throws into the collector, and nothing is emitted.
        val dto = chatbotApi.correctMessage(CorrectMessageRequest(textForCorrect, previousBotMessage, sessionId))
        emit(CorrectedMessage(dto.originalMessage, dto.correctedMessage))
    }
}

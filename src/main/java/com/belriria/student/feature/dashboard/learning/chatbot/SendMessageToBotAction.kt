/*
 * Sends one user message to the current chatbot and hands each bot response to the view model,
 * suspending until the response flow completes.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import common.FlowWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import app.chatbot.ChatMessage
import model.ChatRound

class SendMessageToBotAction(
    private val message: ChatMessage,
    private val viewModel: ChatbotViewModelImpl,
    private val shouldAddMessage: Boolean
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // A message other than the last one hands the turn to the bot
        if (message != viewModel.awaitLastMessage()) {
            viewModel.chatRound.value = ChatRound.BOT_ROUND
        }
        FlowWrapper(viewModel.chatbot, 1)
            .onEach { chatbot ->
                if (shouldAddMessage) {
                    // onEach runs before flatMapLatest for the same chatbot, so the user message
                    // is added before it is sent.
                    viewModel.addUserMessage(message, chatbot)
                }
            }
            .flatMapLatest {
                // If the chatbot flow emits again, flatMapLatest cancels this send's flow and
                // starts one for the new chatbot; each first() suspends until its flow yields a
                // value.
                val sender = viewModel.messageSender.first()
                val messageIndex = viewModel.messageIndex.first()
                val sessionId = viewModel.sessionId.first()
                viewModel.processErrors(sender.send(message, messageIndex, sessionId)) {
                    handle("sendMessageToBot", SendMessageErrorHandler(viewModel, message))
                }
            }
            .collect { response ->
                viewModel.handleBotResponse(response, viewModel.userMessageId, message)
            }
    }
}

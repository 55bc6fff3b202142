/*
 * On a send failure, marks the message unsuccessful in the view model and ignores the throwable.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatMessage

class SendMessageErrorHandler(
    private val viewModel: ChatbotViewModelImpl,
    private val message: ChatMessage
) {

    fun handle(throwable: Throwable) {
        viewModel.updateMessageState(message, success = false)
    }
}

/*
 * Wraps a ChatbotController as a (TouchEvent) -> Unit callback that forwards each event to
 * onTouch.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import pronunciation.TouchEvent

class InputTouchHandler(private val receiver: ChatbotController): (TouchEvent) -> Unit {

    override fun invoke(event: TouchEvent) {
        receiver.onTouch(event)
    }
}

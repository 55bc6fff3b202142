/*
 * Wraps a ChatbotController as a (SyriFenResult) -> Unit callback that passes each result straight
 * to its showSyriFen method.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenResult

class SyriFenHandler(private val receiver: ChatbotController): (SyriFenResult) -> Unit {

    override fun invoke(result: SyriFenResult) {
        receiver.showSyriFen(result)
    }
}

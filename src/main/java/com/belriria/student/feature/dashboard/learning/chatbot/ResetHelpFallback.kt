/*
 * Clears the fragment's helpFallbackOpeningIsRunning flag once a 300 ms suspend has finished.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.delay

suspend fun resetHelpFallbackAfterDelay(fragment: ChatbotFragment) {
    delay(300)
    fragment.helpFallbackOpeningIsRunning = false
}

/*
 * Waits for the first translatable-link click, then turns that click and every later translation
 * event into show or hide actions and sends them to the view model's action channel.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.take
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class TranslationEventCollector(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun collect(scope: CoroutineScope) {
        // take(1) starts the inner flow once. That flow replays the click and then follows
        // translationEvents, so it keeps running after the outer flow completes.
        // distinctUntilChanged drops a repeated action, such as two hides in a row.
        TranslationLinkFlow(chatbotViewModel.translationEvents()).take(1)
            .flatMapLatest { event ->
                TranslationHideFlatMapper(chatbotViewModel).run { flow { transform(event) } }
            }
            .let { TranslationEventFlow(it) }
            .distinctUntilChanged()
            .collect(ChannelSendCollector(chatbotViewModel.actions()))
    }
}

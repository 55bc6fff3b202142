package com.belriria.student.feature.dashboard.learning.chatbot

import Jd.D_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class TranslationEventCollector(
    private val chatbotViewModel: ChatbotViewModelImpl
) {
    suspend fun collect(scope: CoroutineScope) {
        D_2(TranslationLinkFlow(chatbotViewModel.translationEvents()))
            .flatMapLatest { event ->
                TranslationHideFlatMapper(chatbotViewModel).run { flow { transform(event) } }
            }
            .let { TranslationEventFlow(it) }
            .distinctUntilChanged()
            .collect(ChannelSendCollector(chatbotViewModel.actions()))
    }
}

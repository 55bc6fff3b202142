package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.FlowCollector

/** Emits the language code of each collected [Chatbot] to [next]. */
internal class LanguageCodeCollector(
    private val next: FlowCollector<String>,
) : FlowCollector<Chatbot> {
    /**
     * Emits one code per chatbot, repeats included.
     */
    override suspend fun emit(value: Chatbot) {
        next.emit(value.languageCode)
    }
}

package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Maps a [Chatbot] flow to its language code string.
 */
internal class LanguageCodeFlow(
    private val introLessonTypeSwitch: Flow<Chatbot>,
) : Flow<String> {
    /**
     * Every collect subscribes anew to the upstream flow; nothing is shared or cached.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        introLessonTypeSwitch.collect(LanguageCodeCollector(collector))
    }
}

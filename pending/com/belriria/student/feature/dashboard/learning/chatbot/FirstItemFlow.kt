package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the avatar flag of the first item in each list
class FirstItemFlow(
    private val source: FilterNotFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The source drops empty lists, so first() always finds an item here.
        source.collect { items ->
            collector.emit(items.first().showAvatar)
        }
    }
}

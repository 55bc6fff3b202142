/*
 * Drops empty chat item lists from the wrapped flow; FirstItemFlow relies on this when it reads
 * each list's first item.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.chatbot.ChatItem

// Passes on only non-empty item lists
class FilterNotFlow(
    private val source: Flow<List<ChatItem>>
) : Flow<List<ChatItem>> {

    override suspend fun collect(collector: FlowCollector<List<ChatItem>>) {
        // Each collection re-collects the source.
        source.collect { items ->
            if (!items.isEmpty()) {
                collector.emit(items)
            }
        }
    }
}

/*
 * Forwards each emitted LearnAction, in emission order, by sending it into the given action
 * channel.
 */
package com.belriria.student.feature.dashboard.learn

import action.ActionChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelSendCollector(private val channel: ActionChannel<LearnAction>) : FlowCollector<LearnAction> {
    override suspend fun emit(value: LearnAction) {
        channel.send(value)
    }
}

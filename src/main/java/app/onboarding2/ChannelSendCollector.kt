/*
 * Forwards each onboarding sales event collected from a flow into the wrapped action channel, in
 * emission order.
 */
package app.onboarding2

import action.ActionChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelSendCollector(private val channel: ActionChannel<OnboardingSalesEvent>) : FlowCollector<OnboardingSalesEvent> {
    override suspend fun emit(value: OnboardingSalesEvent) {
        channel.send(value)
    }
}

/*
 * Forwards each collected SalesAction into the ActionChannel with send, so emit suspends until
 * that send returns.
 */
package app.billing.sales2

import action.ActionChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelSendCollector(
    private val channel: ActionChannel<SalesAction>
) : FlowCollector<SalesAction> {
    override suspend fun emit(value: SalesAction) {
        channel.send(value)
    }
}

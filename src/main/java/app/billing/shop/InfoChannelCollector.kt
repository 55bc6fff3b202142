/*
 * Forwards each ShopAction emitted by a flow into the ActionChannel, suspending until send
 * returns.
 */
package app.billing.shop

import action.ActionChannel
import kotlinx.coroutines.flow.FlowCollector

class InfoChannelCollector(private val channel: ActionChannel<ShopAction>) : FlowCollector<ShopAction> {
    override suspend fun emit(value: ShopAction) {
        channel.send(value)
    }
}

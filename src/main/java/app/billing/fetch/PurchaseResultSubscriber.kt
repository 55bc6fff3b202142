/*
 * Waits for the first value of a flow built from the client's stored purchase result and emits
 * that value to the given collector. The completion handler then resets the stored result to null,
 * so the same value sits in the client only until it has been taken once.
 */
package app.billing.fetch

import kotlinx.coroutines.flow.first
import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.billing.billing_client.PlayStoreBillingClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import shop.billing.PlayStoreResponse

class PurchaseResultSubscriber(private val client: PlayStoreBillingClient) {
    internal class PurchaseResultCompletionHandler(private val client: PlayStoreBillingClient) {
        suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
            // first() cancels the upstream after one value, so this runs right after that value is
            // taken, and also on error or cancellation; the collector and error arguments go
            // unused.
            client.purchaseResult.value = null
        }
    }

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            IntroLessonTypeSwitchFlow(client.purchaseResult, 1)
                // Clears the stored purchase result once collecting it has ended
                .onCompletion { PurchaseResultCompletionHandler(client)(this, it) }
                .first()
        )
    }
}

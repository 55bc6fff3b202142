/*
 * Declares the subscription operations as flows: loading sales info for a position, redeeming a
 * promotion code, and cancelling a subscription with an auth token.
 */
package subscription

import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.flow.Flow
import shop.billing.CancelSubscriptionResult

interface SubscriptionRepository {
    fun getSales(salesPosition: SalesPosition): Flow<SalesInfo>
    fun redeemPromotionCode(code: String): Flow<PromotionCodeResult>
    fun cancelSubscription(authToken: String): Flow<CancelSubscriptionResult>
}

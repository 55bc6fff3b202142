/*
 * Each method returns a cold flow that calls the API only when collected and emits one mapped
 * result; any exception from the call reaches the collector.
 */
package subscription

import api.SubscriptionCouponApi
import api.request.PromotionCodeRequest
import app.billing.sales.toSalesInfo
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import shop.billing.CancelSubscriptionResult
import shop.billing.toPromotionCodeResult

/** The sales info, coupons and subscription cancelling of the server's subscription API. */
class SubscriptionRepositoryImpl(private val api: SubscriptionCouponApi) : SubscriptionRepository {

    /**
     * Collecting twice makes two requests.
     */
    override fun getSales(salesPosition: SalesPosition): Flow<SalesInfo> = flow {
        emit(api.getSalesPosition(salesPosition.id).toSalesInfo())
    }

    override fun redeemPromotionCode(code: String): Flow<PromotionCodeResult> = flow {
        emit(api.redeemCoupon(PromotionCodeRequest(code)).toPromotionCodeResult())
    }

    override fun cancelSubscription(authToken: String): Flow<CancelSubscriptionResult> = flow {
        // Sends an empty string as the second argument and reduces the response to its isSuccess
        // flag.
        emit(CancelSubscriptionResult(api.cancelDktSubscription(authToken, "").isSuccess))
    }
}

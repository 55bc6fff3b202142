package subscription

import api.SubscriptionCouponApi
import api.request.PromotionCodeRequest
import app.billing.sales.SalesInfoMapper
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import shop.billing.CancelSubscriptionResult
import shop.billing.toPromotionCodeResult

internal class SubscriptionRepositoryImpl(private val subscriptionApi: SubscriptionCouponApi) :
    SubscriptionRepository {

    override fun getSales(salesPosition: SalesPosition): Flow<SalesInfo> = flow {
        val sales = subscriptionApi.getSalesPosition(salesPosition.id)
        emit(SalesInfoMapper.toSalesInfo(sales))
    }

    override fun redeemPromotionCode(code: String): Flow<PromotionCodeResult> = flow {
        val result = subscriptionApi.redeemCoupon(PromotionCodeRequest(code))
        emit(result.toPromotionCodeResult())
    }

    override fun cancelSubscription(authToken: String) = flow {
        val response = subscriptionApi.cancelDktSubscription(
            token = authToken,
            body = ""
        )
        emit(CancelSubscriptionResult(response.isSuccess))
    }
}

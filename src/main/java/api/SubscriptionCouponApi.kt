/*
 * Calls for cancelling a Dkt subscription, redeeming a promotion code, and reading sales info for
 * a given position.
 */
package api

import api.request.PromotionCodeRequest
import app.dto.PromotionCodeResultDto
import store.dto.CancelSubscriptionResultDto
import store.dto.SalesInfoDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionCouponApi {
    @POST("1/subscriptions/cancel_subscription_for_dkt")
    suspend fun cancelDktSubscription(
        @Header("Forced-Auth-Token") authToken: String,
        @Body request: String
    ): CancelSubscriptionResultDto

    @POST("1/users/redeem_coupon")
    suspend fun redeemCoupon(
        @Body request: PromotionCodeRequest
    ): PromotionCodeResultDto

    @GET("1/subscriptions/sales_position")
    suspend fun getSalesPosition(
        @Query("position") position: String
    ): SalesInfoDto
}

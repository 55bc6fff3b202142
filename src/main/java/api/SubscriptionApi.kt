/*
 * Play Store purchase calls: verify a checkout, fetch the product list, and restore earlier
 * purchases, each decoding its reply into a store DTO.
 */
package api

import api.request.CheckOutRequestContainerDto
import api.request.RestorePurchaseRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import store.dto.ProductVerificationDto

interface SubscriptionApi {
    @POST("1/subscriptions/verify_playstore")
    suspend fun verifyPlaystore(
        @Body request: CheckOutRequestContainerDto
    ): ProductVerificationDto

    /**
     * The provider is fixed in the query string of the relative URL, so this call takes no
     * arguments.
     */
    @GET("2/subscriptions/product_list?provider=playstore")
    suspend fun getProductList(): store.dto.ProductListDto

    @POST("1/subscriptions/playstore_restore_purchase")
    suspend fun restorePurchase(
        @Body request: RestorePurchaseRequest
    ): store.dto.RestorePurchaseResponseDto
}

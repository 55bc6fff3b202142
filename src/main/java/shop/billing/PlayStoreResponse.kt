/*
 * Bundles a Play Billing result with the product details returned alongside it.
 */
package shop.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class PlayStoreResponse(
    val billingResult: BillingResult,
    val productDetails: List<ProductDetails>
)

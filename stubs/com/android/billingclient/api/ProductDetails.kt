// Stand-in for Google Play Billing Library's ProductDetails with its SubscriptionOfferDetails,
// PricingPhases, PricingPhase and OneTimePurchaseOfferDetails, which no registry serves in the
// version the code uses; billing is a store service that is not rebuilt here.
package com.android.billingclient.api

/**
 * What the store tells about a product: every product sells at one fixed price in euros, a
 * subscription ([BillingClient.ProductType.SUBS]) through one offer with one pricing phase, any
 * other product through a one-time offer.
 */
class ProductDetails internal constructor(val productId: String, val productType: String) {

    /**
     * Always one offer with one fixed-price phase. In Play Billing, offers and prices come from
     * the store's product setup.
     */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) {
            listOf(
                SubscriptionOfferDetails(
                    offerToken = "offer-token-$productId",
                    pricingPhases = PricingPhases(listOf(PricingPhase(SUBSCRIPTION_PRICE_MICROS, CURRENCY)))
                )
            )
        } else {
            null
        }

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.SUBS) null
        else OneTimePurchaseOfferDetails(ONE_TIME_PRICE_MICROS, CURRENCY)

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val priceAmountMicros: Long, val priceCurrencyCode: String)

    class OneTimePurchaseOfferDetails internal constructor(val priceAmountMicros: Long, val priceCurrencyCode: String)

    private companion object {
        const val CURRENCY = "EUR"
        const val SUBSCRIPTION_PRICE_MICROS = 9_990_000L // 9.99 EUR
        const val ONE_TIME_PRICE_MICROS = 49_990_000L // 49.99 EUR
    }
}

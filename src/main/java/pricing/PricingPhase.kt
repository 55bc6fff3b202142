package pricing

import com.android.billingclient.api.ProductDetails

/**
 * The pricing phase a subscription is sold at: the recurring (last) phase of its first offer, the offer the
 * purchase flow uses; phases before it are introductory ones.
 */
fun pricingPhaseOf(offers: List<ProductDetails.SubscriptionOfferDetails>): ProductDetails.PricingPhase? =
    offers.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()

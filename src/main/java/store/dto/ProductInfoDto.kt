package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents product information.
 *
 * @param id (playstore_id) persistent identifier of in-app-purchase (in-apps) or subscription (subs)
 * @param isBestDeal provides a flag for products for particular hero-card
 * @param intervalInMonths renewal period of the product in months
 * @param highlightedLabel text Banner label for highlighted state,
 * for example 'Most popular', 'Best deal', '3% discount'
 * @param discountedProductId playstore_id of the discounted product
 * @param relatedFullPriceProductId playstore_id of the related full-price product
 * @param relatedCheapestProductId playstore_id of the related cheapest product
 * @param isSubscription true for subs (monthly or annual), and false for in-apps (perpetual licenses)
 * @param isSpecialDeal provides a flag for discounted version of subscription
 * @param hasTrialPeriod true if subscription provides a trial period
 */
data class ProductInfoDto(
    @SerializedName("playstore_id") var id: String,
    @SerializedName("name") var name: String,
    @SerializedName("best_deal") var isBestDeal: Boolean,
    @SerializedName("renew_month_period") var intervalInMonths: Int,
    @SerializedName("best_deal_label") var highlightedLabel: String,
    @SerializedName("price_description") var priceDescription: String?,
    @SerializedName("discount_percentage") var discountPercentage: Int,
    @SerializedName("discounted_product_playstore_id") var discountedProductId: String?,
    @SerializedName("related_full_price_product_playstore_id") var relatedFullPriceProductId: String?,
    @SerializedName("related_cheapest_product_playstore_id") var relatedCheapestProductId: String?,
    @SerializedName("subscription") var isSubscription: Boolean,
    @SerializedName("special_deal") var isSpecialDeal: Boolean,
    @SerializedName("has_trial_period") var hasTrialPeriod: Boolean,
)

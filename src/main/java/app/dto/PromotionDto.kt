/*
 * Promotion part of SubscriptionStateDto: an optional best-deal product and the used_trial flag,
 * parsed by Gson.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import store.dto.ProductInfoDto

data class PromotionDto(
    @SerializedName("best_deal_product")
    val bestDealProduct: ProductInfoDto?,
    @SerializedName("used_trial")
    val usedTrialBefore: Boolean
)

package store.dto

import com.google.gson.annotations.SerializedName

/**
 * Model that represents a sales information item
 *
 * @param userHasTrial reflects whether the user has the trial of this sales item
 * @param trialText text displaying trial promotion, for example 'Enjoy 5 days for FREE'
 * @param ctaTitle title for call-to-action button
 * @param salesPositionName sales position name
 */
data class SalesInfoDto(
    @SerializedName("user_has_trial") var userHasTrial: Boolean,
    @SerializedName("subtitle") var trialText: String?,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("image_url") var imageUrl: String,
    @SerializedName("cta_title") var ctaTitle: String,
    @SerializedName("sales_position_name") var salesPositionName: String,
)

/*
 * Gson body for login; each SerializedName fixes the JSON key, so Kotlin properties can be renamed
 * without changing what is sent.
 */
package api.request

import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from the property names: androidId goes out as advertising_token,
 * currentLanguageCode as country_code, isTacAndPpAccepted as opt_in_system, changeProfile as
 * change_account. The three consent flags must always be given.
 */
data class LoginRequest(
    @SerializedName("provider") val provider: String,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("authentication_token") val authToken: String?,
    @SerializedName("device_token") val deviceToken: String?,
    @SerializedName("advertising_token") val androidId: String,
    @SerializedName("country_code") val currentLanguageCode: String,
    @SerializedName("opt_in_system") val isTacAndPpAccepted: Boolean,
    @SerializedName("opt_in_marketing") val isMarketingConsentAccepted: Boolean,
    @SerializedName("opt_in_analytics") val isAnalyticalConsentAccepted: Boolean,
    @SerializedName("change_account") val changeProfile: Boolean?,
    @SerializedName("was_trial_before") val wasTrialBefore: Boolean?,
    @SerializedName("coupon_code") val promotionCode: String?,
    @SerializedName("organization_code") val organizationCode: String?,
    @SerializedName("password") val password: String?
)

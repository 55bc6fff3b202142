package api.request

import t6.c_2

data class LoginRequest(
    @c_2("provider") val provider: String,
    @c_2("access_token") val accessToken: String?,
    @c_2("authentication_token") val authToken: String?,
    @c_2("device_token") val deviceToken: String?,
    @c_2("advertising_token") val androidId: String,
    @c_2("country_code") val currentLanguageCode: String,
    @c_2("opt_in_system") val isTacAndPpAccepted: Boolean,
    @c_2("opt_in_marketing") val isMarketingConsentAccepted: Boolean,
    @c_2("opt_in_analytics") val isAnalyticalConsentAccepted: Boolean,
    @c_2("change_account") val changeProfile: Boolean?,
    @c_2("was_trial_before") val wasTrialBefore: Boolean?,
    @c_2("coupon_code") val promotionCode: String?,
    @c_2("organization_code") val organizationCode: String?,
    @c_2("password") val password: String?
)

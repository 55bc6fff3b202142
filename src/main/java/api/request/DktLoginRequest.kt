/*
 * Login body carrying an access token, country code and device name, where the push token is
 * nullable.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class DktLoginRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_token") val pushToken: String?,
)

/*
 * Registers a device's name and its new push token, with the previous token nullable when there is
 * none.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class DeviceRegistrationRequest(
    @SerializedName("device_token") val newPushToken: String,
    @SerializedName("old_device_token") val oldPushToken: String?,
    @SerializedName("device_name") val deviceName: String
)

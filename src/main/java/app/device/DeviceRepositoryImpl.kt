/*
 * Registers a device token as a cold flow, so nothing runs until it is collected. It reads the
 * first profile value as the account id, sends it with the token and device name to the API,
 * stores the token, then emits it.
 */
package app.device

import api.DeviceApi
import api.request.DeviceRegistrationRequest
import app.settings.AppSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DeviceRepositoryImpl(
    private val appSettingsRepository: AppSettingsRepository,
    private val deviceApi: DeviceApi,
    private val deviceName: String,
) : DeviceRegistrar {

    override fun registerDevice(newToken: String): Flow<String> = flow {
        val accountId = appSettingsRepository.getProfile().first()
        val request = DeviceRegistrationRequest(newToken, accountId, deviceName)
        deviceApi.registerDevice(request)
        // The token is stored only after the API call returns; if that call throws, the flow fails
        // and the stored token stays unchanged.
        appSettingsRepository.setDeviceToken(newToken)
        emit(newToken)
    }
}

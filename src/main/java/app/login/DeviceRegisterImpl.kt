/*
 * Registers the device for the current profile. Each profile the settings repository emits goes to
 * the registrar, and flatMapLatest cancels a still-running registration when a newer profile
 * arrives.
 */
package app.login

import app.device.DeviceRegistrar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.settings.AppSettingsRepository

class DeviceRegisterImpl(
    private val appSettingsRepository: AppSettingsRepository,
    private val deviceRepository: DeviceRegistrar
) : FlowProvider {
    override fun registerDevice(): Flow<String?> {

        return appSettingsRepository.getProfile().flatMapLatest { result ->
            deviceRepository.registerDevice(result)
        }
    }
}

package app.login

import app.device.DeviceRegistrar
import app.di.internal.Factory
import app.di.internal.Provider
import app.settings.AppSettingsRepository

/** Builds the [FlowProvider] that registers the device with the profile's app id and secret. */
class DeviceRegisterProvider(
    private val appSettingsRepositoryProvider: Provider<AppSettingsRepository>,
    private val deviceRegistrarProvider: Provider<DeviceRegistrar>,
) : Factory<FlowProvider> {
    override fun get(): FlowProvider = DeviceRegisterImpl(appSettingsRepositoryProvider.get(), deviceRegistrarProvider.get())
}

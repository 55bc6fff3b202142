/*
 * Builds a DeviceInfoProvider from device, app, user-storage and settings dependencies, each drawn
 * from its own provider. Two dependencies arrive as concrete factory types, and the init block
 * narrows them into provider fields, so construction must finish before get() can run. Each get()
 * call queries every provider again and returns a new instance, so no state is kept between calls.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryFactory
import app.user.dao.UserDao

class DeviceInfoProviderFactory(
    private val module: NetworkModule,
    private val deviceNameProvider: Provider<String>,
    private val osVersionProvider: Provider<String>,
    private val ipAddressProvider: Provider<String>,
    private val packageNameProvider: Provider<String>,
    private val appVersionProvider: Provider<String>,
    isPowerSaveModeProvider: PowerSaveModeFactory,
    private val userDaoProvider: Provider<UserDao>,
    appSettingsRepositoryProvider: AppSettingsRepositoryFactory,
) : Factory<Any> {
    /**
     * Set only in init. The cast to Provider is checked at runtime, so a factory that is not a
     * Provider fails with ClassCastException during construction; the Boolean argument is not
     * checked.
     */
    private val isPowerSaveModeProvider: Provider<Boolean>

    private val appSettingsRepositoryProvider: Provider<AppSettingsRepository>

    override fun get(): Any {
        // Each provider here is read once per call. The resulting object receives these values as
        // they stand now, while power save stays live behind its provider.
        val deviceName = deviceNameProvider.get()
        val osVersion = osVersionProvider.get()
        val ipAddress = ipAddressProvider.get()
        val packageName = packageNameProvider.get()
        val appVersion = appVersionProvider.get()
        val userDao = userDaoProvider.get()
        val appSettingsRepository = appSettingsRepositoryProvider.get()
        // The power save mode is handed over as a provider, not as a value.
        return DeviceInfoProvider(
            packageName,
            appVersion,
            deviceName,
            ipAddress,
            isPowerSaveModeProvider,
            osVersion,
            userDao,
            appSettingsRepository,
        )
    }

    init {
        @Suppress("UNCHECKED_CAST")
        this.isPowerSaveModeProvider = isPowerSaveModeProvider as Provider<Boolean>
        @Suppress("UNCHECKED_CAST")
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider as Provider<AppSettingsRepository>
    }
}

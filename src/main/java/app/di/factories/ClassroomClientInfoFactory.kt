/*
 * Builds a new ClientInfoInterceptor on every get() from six injected strings and the app settings
 * repository. Each provider is queried once per call, and the values are then passed positionally
 * to the interceptor constructor.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import app.settings.ImageLoader

class ClassroomClientInfoFactory(
  module: NetworkModule,
  classroomApiKeyProvider: dagger.internal.Provider<String>,
  deviceNameProvider: dagger.internal.Provider<String>,
  osVersionProvider: dagger.internal.Provider<String>,
  ipAddressProvider: dagger.internal.Provider<String>,
  packageNameProvider: dagger.internal.Provider<String>,
  appVersionProvider: dagger.internal.Provider<String>,
  appSettingsRepositoryProvider: ImageLoader
) : dagger.internal.Factory<ClientInfoInterceptor> {
  private val module: NetworkModule

  private val classroomApiKeyProvider: dagger.internal.Provider<String>

  private val deviceNameProvider: dagger.internal.Provider<String>

  private val osVersionProvider: dagger.internal.Provider<String>

  private val ipAddressProvider: dagger.internal.Provider<String>

  private val packageNameProvider: dagger.internal.Provider<String>

  private val appVersionProvider: dagger.internal.Provider<String>

  private val appSettingsRepositoryProvider: dagger.internal.Provider<AppSettingsRepository>

  init {
    this.module = module
    this.classroomApiKeyProvider = classroomApiKeyProvider
    this.deviceNameProvider = deviceNameProvider
    this.osVersionProvider = osVersionProvider
    this.ipAddressProvider = ipAddressProvider
    this.packageNameProvider = packageNameProvider
    this.appVersionProvider = appVersionProvider
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider as dagger.internal.Provider<AppSettingsRepository>
  }

  /**
   * Reads happen in field order, which differs from the argument order used below; only the
   * argument order matters to the interceptor.
   */
  override fun get(): ClientInfoInterceptor {
    val classroomApiKey = classroomApiKeyProvider.get()
    val deviceName = deviceNameProvider.get()
    val osVersion = osVersionProvider.get()
    val ipAddress = ipAddressProvider.get()
    val packageName = packageNameProvider.get()
    val appVersion = appVersionProvider.get()
    val appSettingsRepository = appSettingsRepositoryProvider.get()
    // The order here is package name, app version, device name, IP address, OS version, API key,
    // repository. All six strings share one type, so swapping two of them would still compile but
    // would put the wrong value into the interceptor.
    return ClientInfoInterceptor(packageName, appVersion, deviceName, ipAddress, osVersion, classroomApiKey, appSettingsRepository)
  }

}

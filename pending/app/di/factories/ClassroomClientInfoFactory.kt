package app.di.factories

import app.settings.AppSettingsRepository
import app.settings.ImageLoader

class ClassroomClientInfoFactory(
  module: NetworkModule,
  classroomApiKeyProvider: Rb.d_2<String>,
  deviceNameProvider: Rb.d_2<String>,
  osVersionProvider: Rb.d_2<String>,
  ipAddressProvider: Rb.d_2<String>,
  packageNameProvider: Rb.d_2<String>,
  appVersionProvider: Rb.d_2<String>,
  appSettingsRepositoryProvider: ImageLoader
) : Rb.b_2<ClientInfoInterceptor> {
  private val module: NetworkModule

  private val classroomApiKeyProvider: Rb.d_2<String>

  private val deviceNameProvider: Rb.d_2<String>

  private val osVersionProvider: Rb.d_2<String>

  private val ipAddressProvider: Rb.d_2<String>

  private val packageNameProvider: Rb.d_2<String>

  private val appVersionProvider: Rb.d_2<String>

  private val appSettingsRepositoryProvider: Rb.d_2<AppSettingsRepository>

  init {
    this.module = module
    this.classroomApiKeyProvider = classroomApiKeyProvider
    this.deviceNameProvider = deviceNameProvider
    this.osVersionProvider = osVersionProvider
    this.ipAddressProvider = ipAddressProvider
    this.packageNameProvider = packageNameProvider
    this.appVersionProvider = appVersionProvider
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider as Rb.d_2<AppSettingsRepository>
  }

  override fun get(): ClientInfoInterceptor {
    val classroomApiKey = classroomApiKeyProvider.get()
    val deviceName = deviceNameProvider.get()
    val osVersion = osVersionProvider.get()
    val ipAddress = ipAddressProvider.get()
    val packageName = packageNameProvider.get()
    val appVersion = appVersionProvider.get()
    val appSettingsRepository = appSettingsRepositoryProvider.get()
    return ClientInfoInterceptor(packageName, appVersion, deviceName, ipAddress, osVersion, classroomApiKey, appSettingsRepository)
  }

}

package app.di.factories

import security.TokenCipher
import app.settings.AppSettingsRepository
import app.settings.ImageLoader

public class SecretRepositoryFactory(
  private val module: NetworkModule,
  appSettingsRepositoryProvider: ImageLoader,
  private val secretProvider: Rb.d_2<TokenCipher>,
) : Rb.b_2<AuthInterceptor> {
  private val appSettingsRepositoryProvider: Rb.d_2<AppSettingsRepository> =
      appSettingsRepositoryProvider as Rb.d_2<AppSettingsRepository>

  override fun get(): AuthInterceptor {
    val appSettingsRepository: AppSettingsRepository = appSettingsRepositoryProvider.get()
    val secret: TokenCipher = secretProvider.get()
    return AuthInterceptor(secret, appSettingsRepository)
  }
}

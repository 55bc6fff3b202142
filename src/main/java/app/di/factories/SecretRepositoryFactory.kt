/*
 * Assembles a new AuthInterceptor on every get call from the TokenCipher and the
 * AppSettingsRepository that the two providers supply, passing the cipher first. The first
 * constructor argument is stored cast to a Provider of AppSettingsRepository.
 */
package app.di.factories

import crypto.TokenCipher
import app.settings.AppSettingsRepository
import app.settings.ImageLoader

public class SecretRepositoryFactory(
  private val module: NetworkModule,
  appSettingsRepositoryProvider: ImageLoader,
  private val secretProvider: dagger.internal.Provider<TokenCipher>,
) : dagger.internal.Factory<AuthInterceptor> {
  private val appSettingsRepositoryProvider: dagger.internal.Provider<AppSettingsRepository> =
      appSettingsRepositoryProvider as dagger.internal.Provider<AppSettingsRepository>

  override fun get(): AuthInterceptor {
    val appSettingsRepository: AppSettingsRepository = appSettingsRepositoryProvider.get()
    val secret: TokenCipher = secretProvider.get()
    return AuthInterceptor(secret, appSettingsRepository)
  }
}

/*
 * Builds a new AuthenticatorImpl on each get() call from freshly resolved dependencies: the user
 * repository, identity provider, Android ID, device name and Google login service.
 * currentLanguageCodeProvider is passed on as the factory itself, not as a resolved value.
 */
package app.di.factories

import dagger.internal.Factory
import dagger.internal.Provider
import app.login.AuthenticatorImpl
import app.login.DktIdentityProvider
import app.login.GoogleLoginService
import app.user.repository.UserRepository

class LoginManagerProvider(
    private val module: AppModule,
    private val userRepositoryProvider: Provider<UserRepository>,
    dktIdentityProvider: Provider<DktIdentityProvider>,
    private val currentLanguageCodeProvider: LocaleFactory,
    private val androidIdProvider: Provider<String>,
    private val deviceNameProvider: Provider<String>,
    private val googleLoginServiceProvider: Provider<GoogleLoginService>
): Factory<AuthenticatorImpl> {
    @Suppress("UNCHECKED_CAST")
    private val dktIdentityProvider: Provider<DktIdentityProvider> = dktIdentityProvider as Provider<DktIdentityProvider>

    override fun get(): AuthenticatorImpl {
        val userRepository = userRepositoryProvider.get()
        val dktIdentity = dktIdentityProvider.get()
        // androidIdProvider and deviceNameProvider share the type Provider<String>, so swapping
        // them where this factory is constructed would still compile.
        val androidId = androidIdProvider.get()
        val deviceName = deviceNameProvider.get()
        val googleLoginService = googleLoginServiceProvider.get()
        return AuthenticatorImpl(userRepository, dktIdentity, currentLanguageCodeProvider, androidId, deviceName, googleLoginService)
    }
}

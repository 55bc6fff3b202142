/*
 * Builds a new UserLoggerImpl on each get call from its two providers.
 */
package app.user2

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.di.internal.Provider
import app.user.repository.UserRepository

class UserLoggerFactory(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>
) : Factory<UserLoggerImpl> {
    /**
     * The providers are queried at every get call, not when the factory is constructed.
     */
    override fun get(): UserLoggerImpl {
        return UserLoggerImpl(
            crashlyticsProvider.get(),
            userRepositoryProvider.get()
        )
    }
}

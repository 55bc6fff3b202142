/*
 * Each get() call reads both providers and constructs a new view model, holding no instance
 * between calls. The crash recorder is passed first and the user repository second.
 */
package notification

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.di.internal.Provider
import app.user.repository.UserRepository
import dropdown.DropDownNotificationViewModelImpl

/** Creates the [DropDownNotificationViewModelImpl] of a screen from the injected providers. */
class DropDownNotificationViewModelImplFactory(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<DropDownNotificationViewModelImpl> {

    override fun get(): DropDownNotificationViewModelImpl =
        DropDownNotificationViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}

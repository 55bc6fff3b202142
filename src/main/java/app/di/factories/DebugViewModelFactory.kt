package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.user2.UserLogger
import app.user2.UserLoggerImpl
import com.belriria.student.feature.debug.DebugActivity

/**
 * Supplies the UserLogger view model scoped to the debug activity. The activity's store keeps one
 * UserLoggerImpl, created through the wrapped provider on the first request and returned unchanged
 * afterwards.
 */
class DebugViewModelFactory : Factory<UserLogger> {
    private lateinit var activityProvider: Provider<DebugActivity>
    private lateinit var providerProvider: Provider<UserLoggerImpl>

    companion object {
        @JvmStatic
        fun provideViewModel(activity: DebugActivity, provider: javax.inject.Provider<UserLoggerImpl>): UserLogger {
            return requireNotNull(androidx.lifecycle.ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(UserLoggerImpl::class.java))
        }
    }

    override fun get(): UserLogger = provideViewModel(activityProvider.get(), providerProvider)
}

/*
 * Builds a PracticeLessonsViewModel on demand. Each get() call constructs a new instance and reads
 * the exception recorder and user repository from their providers at that moment, not when the
 * factory is created.
 */
package practice.lessons.args

import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import app.di.internal.Factory
import app.di.internal.Provider

class PracticeLessonsViewModelFactory(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<PracticeLessonsViewModel> {
    override fun get(): PracticeLessonsViewModel = PracticeLessonsViewModel(
        crashlytics = crashlyticsProvider.get(),
        userRepository = userRepositoryProvider.get()
    )
}

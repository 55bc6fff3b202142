/*
 * Each get() call reads each of the five providers once and passes their values to
 * ZalroVoViewModelImpl in constructor order. The class keeps the providers, not their values, so
 * each view model gets whatever the providers return at that moment.
 */
package zalrovo

import app.crashlytics.ExceptionRecorder
import app.di.internal.Factory
import app.user.repository.UserRepository
import exercise.evaluation.ExerciseEvaluator
import haptics.Vibrator2
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

/** Makes the word puzzle's view model from the providers of its dependencies. */
internal class ZalroVoUseCase(
    private val crashlyticsProvider: Provider<out ExceptionRecorder>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val exerciseRepositoryProvider: Provider<out ExerciseEvaluator>,
    private val coroutineContextProvider: Provider<out CoroutineContext>,
    private val vibratorProvider: Provider<out Vibrator2>,
) : Factory<ZalroVoViewModelImpl> {

    override fun get(): ZalroVoViewModelImpl = ZalroVoViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(),
        vibratorProvider.get(),
    )
}

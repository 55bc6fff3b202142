/*
 * Builds a PronunciationViewModelImpl from twelve injected providers, calling each provider's
 * get() once per view model and passing the results in the constructor's parameter order. The user
 * settings provider is typed with a wildcard and is cast to UserSettingsRepository where it is
 * used. Its result is then wrapped in a new SlowAudioPlaybackStrategyImpl, so every view model
 * gets its own strategy object.
 */
package app.di.factories

import analytics.DataStore
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.SlowAudioPlaybackStrategyImpl
import app.crashlytics.ExceptionRecorder
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import app.di.usersettings.UserSettingsRepository
import exercise.evaluation.ExerciseEvaluator
import feature.expression.ExpressionViewModel
import haptics.Vibrator2
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import permission.PermissionRequester
import pronunciation.PronunciationViewModelImpl
import speech.engine.SpeechRecognizerAdapter

/** Dagger factory of [PronunciationViewModelImpl]: news the view model from its providers. */
internal class PronunciationViewModelImplFactory(
    private val crashlyticsProvider: Provider<ExceptionRecorder>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val exerciseRepositoryProvider: Provider<ExerciseEvaluator>,
    private val coroutineContextProvider: Provider<CoroutineContext>,
    private val audioPlayerViewModelProvider: Provider<out AudioPlayerViewModel>,
    private val expressionViewModelProvider: Provider<out ExpressionViewModel>,
    private val appSettingsRepositoryProvider: Provider<AppSettingsRepository>,
    private val speechRecognizerAdapterProvider: Provider<SpeechRecognizerAdapter>,
    private val permissionRequesterProvider: Provider<PermissionRequester>,
    private val userSettingsRepositoryProvider: Provider<*>,
    private val analyticsProvider: Provider<DataStore>,
    private val vibratorProvider: Provider<Vibrator2>,
) : Provider<PronunciationViewModelImpl> {

    /**
     * Every provider is asked again on each call, so unscoped providers give each view model fresh
     * objects. The cast throws ClassCastException if the wildcard provider yields anything other
     * than a UserSettingsRepository. The argument order has to match PronunciationViewModelImpl's
     * constructor exactly.
     */
    override fun get(): PronunciationViewModelImpl = PronunciationViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(),
        audioPlayerViewModelProvider.get(),
        expressionViewModelProvider.get(),
        appSettingsRepositoryProvider.get(),
        speechRecognizerAdapterProvider.get(),
        permissionRequesterProvider.get(),
        SlowAudioPlaybackStrategyImpl(userSettingsRepositoryProvider.get() as UserSettingsRepository),
        analyticsProvider.get(),
        vibratorProvider.get(),
    )
}

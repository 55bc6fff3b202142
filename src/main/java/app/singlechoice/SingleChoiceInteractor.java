/*
 * Creates a SingleChoiceViewModelImpl from seven providers. The fields only hold the providers:
 * nothing is resolved at construction, and every get call asks each provider for its value and
 * builds a new view model from the results.
 */
package app.singlechoice;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;
import singlechoice.SingleChoiceViewModelImpl;

public final class SingleChoiceInteractor implements Factory<SingleChoiceViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Holds the exercise evaluator despite its name; its value becomes the third constructor
     * argument.
     */
    private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;

    /**
     * The coroutine context the view model gets is whatever this provider returns at the time get
     * is called.
     */
    private final Provider<CoroutineContext> coroutineContextProvider;

    /**
     * The wildcard accepts a provider of any AudioPlayerViewModel subtype; its get still yields
     * something usable as an AudioPlayerViewModel.
     */
    private final Provider<? extends AudioPlayerViewModel> audioPlayerViewModelProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private final Provider<Vibrator2> vibratorProvider;

    public SingleChoiceInteractor(Provider<ExceptionRecorder> crashlyticsProvider,
                                  Provider<UserRepository> userRepositoryProvider,
                                  Provider<ExerciseEvaluator> exerciseRepositoryProvider,
                                  Provider<CoroutineContext> coroutineContextProvider,
                                  Provider<? extends AudioPlayerViewModel> audioPlayerViewModelProvider,
                                  Provider<AppSettingsRepository> appSettingsRepositoryProvider,
                                  Provider<Vibrator2> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public SingleChoiceViewModelImpl get() {
        // Providers are resolved in argument order: exception recorder, user repository,
        // evaluator, context, audio player, settings repository, vibrator. All seven types differ,
        // so the compiler catches a mismatched order.
        return new SingleChoiceViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(), coroutineContextProvider.get(),
                audioPlayerViewModelProvider.get(), appSettingsRepositoryProvider.get(), vibratorProvider.get());
    }
}

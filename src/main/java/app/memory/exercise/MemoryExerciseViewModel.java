/*
 * Assembles a MemoryExerciseViewModelImpl from seven dependency providers and resolves every one
 * of them again on each get call. The constructor takes mostly raw providers and adapts two
 * differently typed sources, so all seven fields are typed providers by the time get runs.
 */
package app.memory.exercise;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.MemoryExerciseViewModelFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;

import kotlin.coroutines.CoroutineContext;

public final class MemoryExerciseViewModel implements Factory<MemoryExerciseViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;
    private final Provider<CoroutineContext> coroutineContextProvider;
    private final Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private final Provider<Vibrator2> vibratorProvider;

    /**
     * The raw Provider arguments go into typed fields unchecked, so a provider of the wrong type
     * fails only when get passes its value on.
     */
    public MemoryExerciseViewModel(Provider crashlyticsProvider,
                                   Provider userRepositoryProvider,
                                   Provider exerciseRepositoryProvider,
                                   Provider coroutineContextProvider,
                                   MemoryExerciseViewModelFactory audioPlayerViewModelProvider,
                                   ImageLoader appSettingsRepositoryProvider,
                                   Provider vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        // The method reference turns the factory's get into a Provider, so the factory is
        // consulted at each get below rather than here.
        this.audioPlayerViewModelProvider = audioPlayerViewModelProvider::get;
        // The object itself serves as the provider: the cast to raw Provider is checked now, but
        // its element type is checked only when get uses the value.
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public final MemoryExerciseViewModelImpl get() {
        return new MemoryExerciseViewModelImpl(
                crashlyticsProvider.get(),
                userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(),
                coroutineContextProvider.get(),
                audioPlayerViewModelProvider.get(),
                appSettingsRepositoryProvider.get(),
                vibratorProvider.get()
        );
    }
}

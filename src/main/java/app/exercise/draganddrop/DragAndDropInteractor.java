/*
 * Creates a DragAndDropExerciseViewModel for the dependency graph. The constructor only stores
 * seven providers. Each get() call asks every provider for an instance and builds a new view model
 * from them. The one dependency not taken from a provider is a DragAndDropModelFactory, created
 * new for each view model; its create wraps a coroutine scope and a word list in a
 * DragAndDropModelImpl.
 */
package app.exercise.draganddrop;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.dragdrop.DragAndDropModelFactory;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropExerciseViewModel;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;

public final class DragAndDropInteractor implements Factory<DragAndDropExerciseViewModel> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;

    private final Provider<CoroutineContext> coroutineContextProvider;

    /**
     * The wildcard lets a provider of any AudioPlayerViewModel subtype be passed; get() yields the
     * instance as an AudioPlayerViewModel.
     */
    private final Provider<? extends AudioPlayerViewModel> audioPlayerViewModelProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private final Provider<Vibrator2> vibratorProvider;

    public DragAndDropInteractor(Provider<ExceptionRecorder> crashlyticsProvider,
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
    public DragAndDropExerciseViewModel get() {
        // Providers are queried at every call and nothing is held between calls; the arguments
        // must keep the view model constructor's order, with the model factory between the
        // exercise evaluator and the coroutine context.
        return new DragAndDropExerciseViewModel(crashlyticsProvider.get(), userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(), new DragAndDropModelFactory(), coroutineContextProvider.get(),
                audioPlayerViewModelProvider.get(), appSettingsRepositoryProvider.get(), vibratorProvider.get());
    }
}

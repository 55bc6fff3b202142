/*
 * Builds a YouTubeChooserViewModelImpl on demand from six injected providers, which the
 * constructor stores unchanged. Each call to get() reads every provider and passes the values to
 * the view model constructor in a fixed order. Unlike the raw factories, this one is typed, so
 * get() returns YouTubeChooserViewModelImpl without a cast.
 */
package app.exercise;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.YouTubeChooserViewModelProvider;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;
import kotlin.coroutines.CoroutineContext;
import youtube.player.DalsaLixLessonViewModelBase;

public final class ExerciseViewModelFactory implements Factory<YouTubeChooserViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Despite its name, this supplies an ExerciseEvaluator.
     */
    private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;

    private final Provider<CoroutineContext> coroutineContextProvider;

    private final Provider<DalsaLixLessonViewModelBase> youTubePlayerViewModelProvider;

    private final Provider<Vibrator2> vibratorProvider;

    /**
     * The fifth parameter is the concrete YouTubeChooserViewModelProvider, which is stored in a
     * field typed as a Provider of DalsaLixLessonViewModelBase.
     */
    public ExerciseViewModelFactory(Provider<ExceptionRecorder> crashlyticsProvider,
                                    Provider<UserRepository> userRepositoryProvider,
                                    Provider<ExerciseEvaluator> exerciseRepositoryProvider,
                                    Provider<CoroutineContext> coroutineContextProvider,
                                    YouTubeChooserViewModelProvider youTubePlayerViewModelProvider,
                                    Provider<Vibrator2> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.youTubePlayerViewModelProvider = youTubePlayerViewModelProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public final YouTubeChooserViewModelImpl get() {
        // A new instance per call, taking arguments in the same order as this factory's
        // constructor parameters.
        return new YouTubeChooserViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
                exerciseRepositoryProvider.get(), coroutineContextProvider.get(),
                youTubePlayerViewModelProvider.get(), vibratorProvider.get());
    }
}

package app.exercise.picture;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;

import kotlin.coroutines.CoroutineContext;

public final class PictureFinderViewModel2 implements dagger.internal.Factory {

    private final dagger.internal.Provider<ExceptionRecorder> crashlyticsProvider;
    private final dagger.internal.Provider<UserRepository> userRepositoryProvider;
    private final dagger.internal.Provider<ExerciseEvaluator> exerciseRepositoryProvider;
    private final dagger.internal.Provider<CoroutineContext> coroutineContextProvider;
    private final dagger.internal.Provider<Vibrator2> vibratorProvider;

    public PictureFinderViewModel2(
        final dagger.internal.Provider<ExceptionRecorder> crashlyticsProvider,
        final dagger.internal.Provider<UserRepository> userRepositoryProvider,
        final dagger.internal.Provider<ExerciseEvaluator> exerciseRepositoryProvider,
        final dagger.internal.Provider<CoroutineContext> coroutineContextProvider,
        final dagger.internal.Provider<Vibrator2> vibratorProvider
    ) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public Object get() {
        return new PictureFinderViewModelImpl(
            this.crashlyticsProvider.get(),
            this.userRepositoryProvider.get(),
            this.exerciseRepositoryProvider.get(),
            this.coroutineContextProvider.get(),
            this.vibratorProvider.get()
        );
    }
}

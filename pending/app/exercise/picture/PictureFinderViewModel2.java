package app.exercise.picture;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;

import kotlin.coroutines.CoroutineContext;

public final class PictureFinderViewModel2 implements Rb.b_2 {

    private final Rb.d_2<ExceptionRecorder> crashlyticsProvider;
    private final Rb.d_2<UserRepository> userRepositoryProvider;
    private final Rb.d_2<ExerciseEvaluator> exerciseRepositoryProvider;
    private final Rb.d_2<CoroutineContext> coroutineContextProvider;
    private final Rb.d_2<Vibrator2> vibratorProvider;

    public PictureFinderViewModel2(
        final Rb.d_2<ExceptionRecorder> crashlyticsProvider,
        final Rb.d_2<UserRepository> userRepositoryProvider,
        final Rb.d_2<ExerciseEvaluator> exerciseRepositoryProvider,
        final Rb.d_2<CoroutineContext> coroutineContextProvider,
        final Rb.d_2<Vibrator2> vibratorProvider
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

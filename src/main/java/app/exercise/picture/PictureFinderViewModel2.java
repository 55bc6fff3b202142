/*
 * Assembles a PictureFinderViewModelImpl from five injected providers. The constructor only stores
 * the providers, and each get call asks every provider for a value and passes the values to a new
 * view model, so each call returns a separate view model.
 */
package app.exercise.picture;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;

import kotlin.coroutines.CoroutineContext;

public final class PictureFinderViewModel2 implements app.di.internal.Factory<PictureFinderViewModelImpl> {

    private final javax.inject.Provider<ExceptionRecorder> crashlyticsProvider;
    private final javax.inject.Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<ExerciseEvaluator> exerciseRepositoryProvider;
    private final javax.inject.Provider<CoroutineContext> coroutineContextProvider;
    private final javax.inject.Provider<Vibrator2> vibratorProvider;

    public PictureFinderViewModel2(
        final javax.inject.Provider<ExceptionRecorder> crashlyticsProvider,
        final javax.inject.Provider<UserRepository> userRepositoryProvider,
        final javax.inject.Provider<ExerciseEvaluator> exerciseRepositoryProvider,
        final javax.inject.Provider<CoroutineContext> coroutineContextProvider,
        final javax.inject.Provider<Vibrator2> vibratorProvider
    ) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.exerciseRepositoryProvider = exerciseRepositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public PictureFinderViewModelImpl get() {
        // Arguments must stay in the order of the PictureFinderViewModelImpl constructor:
        // exception recorder, user repository, exercise evaluator, coroutine context, vibrator.
        // Providers are queried here rather than when the factory is built, so whether two view
        // models share a dependency depends on how that provider is scoped.
        return new PictureFinderViewModelImpl(
            this.crashlyticsProvider.get(),
            this.userRepositoryProvider.get(),
            this.exerciseRepositoryProvider.get(),
            this.coroutineContextProvider.get(),
            this.vibratorProvider.get()
        );
    }
}

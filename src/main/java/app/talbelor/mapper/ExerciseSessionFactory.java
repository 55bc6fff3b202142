/*
 * Factory that builds a MatchThePairsViewModelImpl on each get() call, pulling all five of its
 * dependencies from injected providers. The view model class has no import, so it lives in this
 * same package.
 */
package app.talbelor.mapper;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;

import kotlin.coroutines.CoroutineContext;

public final class ExerciseSessionFactory implements Factory {
  private final Provider<ExceptionRecorder> crashlyticsProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  /**
   * Supplies an ExerciseEvaluator, which is passed as the view model's third constructor argument.
   */
  private final Provider<ExerciseEvaluator> exerciseRepositoryProvider;
  private final Provider<CoroutineContext> coroutineContextProvider;
  private final Provider<Vibrator2> vibratorProvider;

  /**
   * Stores the providers only, so building this factory creates none of the dependencies.
   */
  public ExerciseSessionFactory(Provider<ExceptionRecorder> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExerciseEvaluator> exerciseRepositoryProvider,
      Provider<CoroutineContext> coroutineContextProvider,
      Provider<Vibrator2> vibratorProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved on each call, in constructor-argument order, so each get()
    // returns a new view model.
    return new MatchThePairsViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(),
        exerciseRepositoryProvider.get(), coroutineContextProvider.get(), vibratorProvider.get());
  }
}

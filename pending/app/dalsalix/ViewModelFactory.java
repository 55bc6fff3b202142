/*
 * Builds a new DalsaLixViewModelImpl each time get() is called, using nine providers held as
 * fields. The constructor only stores the providers. Nothing is fetched from them until get()
 * runs, and then each provider is asked for one value to pass to the view model's constructor.
 */
package app.dalsalix;

import app.audio.playback.AudioPlayerViewModel;
import app.crashlytics.ExceptionRecorder;
import exercise.evaluation.ExerciseEvaluator;
import haptics.Vibrator2;
import providers.AudioPlayerViewModelProvider;
import providers.YouTubePlayerViewModelProvider;
import app.settings.AppSettingsRepository;
import settings.AppSettingsRepositoryProvider;
import app.user.repository.UserRepository;
import youtube.player.DalsaLixLessonViewModelBase;

import kotlin.coroutines.CoroutineContext;

public final class ViewModelFactory implements dagger.internal.Factory
{
  private final dagger.internal.Provider<ExceptionRecorder> crashlyticsProvider;
  private final dagger.internal.Provider<UserRepository> userRepositoryProvider;
  private final dagger.internal.Provider<TextBuilderFactory> dalsaLixModelFactoryProvider;
  private final dagger.internal.Provider<ExerciseEvaluator> exerciseRepositoryProvider;
  private final dagger.internal.Provider<CoroutineContext> coroutineContextProvider;
  private final dagger.internal.Provider<DalsaLixLessonViewModelBase> youTubePlayerViewModelProvider;
  private final dagger.internal.Provider<AudioPlayerViewModel> audioPlayerViewModelProvider;
  private final dagger.internal.Provider<AppSettingsRepository> appSettingsRepositoryProvider;
  private final dagger.internal.Provider<Vibrator2> vibratorProvider;

  /**
   * Some parameters arrive as raw Provider and others as specific provider classes. All are stored
   * as typed Provider fields so that get() can treat them the same way.
   */
  public ViewModelFactory(
    dagger.internal.Provider crashlyticsProvider,
    dagger.internal.Provider userRepositoryProvider,
    SolvingFieldTextFactory dalsaLixModelFactoryProvider,
    dagger.internal.Provider exerciseRepositoryProvider,
    dagger.internal.Provider coroutineContextProvider,
    YouTubePlayerViewModelProvider youTubePlayerViewModelProvider,
    AudioPlayerViewModelProvider audioPlayerViewModelProvider,
    AppSettingsRepositoryProvider appSettingsRepositoryProvider,
    dagger.internal.Provider vibratorProvider
  ) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    // The inner cast to raw Provider is checked at runtime and fails if the factory object does
    // not implement Provider. The generic type argument is not checked, so a wrong element type
    // would only fail later, where the value is used as a TextBuilderFactory.
    this.dalsaLixModelFactoryProvider = (dagger.internal.Provider<TextBuilderFactory>) (dagger.internal.Provider) dalsaLixModelFactoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.youTubePlayerViewModelProvider = youTubePlayerViewModelProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    // This is the same double cast as above. Here the unchecked element type is
    // AppSettingsRepository.
    this.appSettingsRepositoryProvider = (dagger.internal.Provider<AppSettingsRepository>) (dagger.internal.Provider) appSettingsRepositoryProvider;
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public final Object get()
  {
    // The arguments follow the order of DalsaLixViewModelImpl's constructor parameters. Reordering
    // the fields or parameters here must keep that order.
    return new DalsaLixViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        dalsaLixModelFactoryProvider.get(),
        exerciseRepositoryProvider.get(),
        coroutineContextProvider.get(),
        youTubePlayerViewModelProvider.get(),
        audioPlayerViewModelProvider.get(),
        appSettingsRepositoryProvider.get(),
        vibratorProvider.get());
  }

}

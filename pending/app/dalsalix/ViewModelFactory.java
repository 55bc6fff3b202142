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

public final class ViewModelFactory implements Rb.b_2
{
  private final Rb.d_2<ExceptionRecorder> crashlyticsProvider;
  private final Rb.d_2<UserRepository> userRepositoryProvider;
  private final Rb.d_2<TextBuilderFactory> dalsaLixModelFactoryProvider;
  private final Rb.d_2<ExerciseEvaluator> exerciseRepositoryProvider;
  private final Rb.d_2<CoroutineContext> coroutineContextProvider;
  private final Rb.d_2<DalsaLixLessonViewModelBase> youTubePlayerViewModelProvider;
  private final Rb.d_2<AudioPlayerViewModel> audioPlayerViewModelProvider;
  private final Rb.d_2<AppSettingsRepository> appSettingsRepositoryProvider;
  private final Rb.d_2<Vibrator2> vibratorProvider;

  public ViewModelFactory(
    Rb.d_2 crashlyticsProvider,
    Rb.d_2 userRepositoryProvider,
    SolvingFieldTextFactory dalsaLixModelFactoryProvider,
    Rb.d_2 exerciseRepositoryProvider,
    Rb.d_2 coroutineContextProvider,
    YouTubePlayerViewModelProvider youTubePlayerViewModelProvider,
    AudioPlayerViewModelProvider audioPlayerViewModelProvider,
    AppSettingsRepositoryProvider appSettingsRepositoryProvider,
    Rb.d_2 vibratorProvider
  ) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dalsaLixModelFactoryProvider = (Rb.d_2<TextBuilderFactory>) (Rb.d_2) dalsaLixModelFactoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.youTubePlayerViewModelProvider = youTubePlayerViewModelProvider;
    this.audioPlayerViewModelProvider = audioPlayerViewModelProvider;
    this.appSettingsRepositoryProvider = (Rb.d_2<AppSettingsRepository>) (Rb.d_2) appSettingsRepositoryProvider;
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public final Object get()
  {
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

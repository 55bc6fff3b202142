package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.audio.playback.ExerciseUseCase;
import lesson.LessonRepository;
import exercisebase.ExercisePresenter;
import app.di.factories.OddOneOutModule;
import app.di.factories.OddOneOutStateViewModelProvider;
import app.di.factories.OddOneOutViewModelProvider;
import app.settings.ImageLoader;
import app.di.internal.Provider;
import oddoneout.OddOneOutPresenter;
import w8.ExerciseSessionTracker;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

import kotlin.coroutines.CoroutineContext;

public final class OddOneOutFragmentSubcomponent implements AndroidInjector {
  private final OddOneOutFragmentSubcomponent oddOneOutFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final OddOneOutModule oddOneOutModule;
  private final OddOneOutFragment instance2;
  public final OddOneOutPresenter oddOneOutPresenter;
  public final ExercisePresenter exercisePresenter;

  public OddOneOutFragmentSubcomponent(AppComponentImpl appComponentImpl, OddOneOutModule oddOneOutModule, OddOneOutFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.oddOneOutModule = oddOneOutModule;
    this.instance2 = instance2;
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    Provider<TimeSource> timeSourceProvider = appComponentImpl.timeSourceProvider;
    Provider<CoroutineContext> coroutineContextProvider = appComponentImpl.coroutineContextProvider;
    Provider<Vibrator2> vibrator2Provider = appComponentImpl.vibrator2Provider;
    oddOneOutPresenter = new OddOneOutPresenter(exceptionRecorderProvider, userRepositoryProvider, timeSourceProvider, coroutineContextProvider, vibrator2Provider);
    Provider<ExpressionListStreams> expressionListStreamsProvider = appComponentImpl.expressionListStreamsProvider;
    Provider<ExerciseUseCase> exerciseUseCaseProvider = appComponentImpl.exerciseUseCaseProvider;
    UserSettingsRepositoryFactory userSettingsRepositoryFactory = appComponentImpl.userSettingsRepositoryFactory;
    ImageLoader imageLoader = appComponentImpl.imageLoader;
    Provider<String> sourceLanguageProvider = appComponentImpl.sourceLanguageProvider;
    Provider<String> targetLanguageProvider = appComponentImpl.targetLanguageProvider;
    Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
    Provider<DataStore> dataStoreProvider = appComponentImpl.dataStoreProvider;
    Provider<LessonRepository> lessonRepositoryProvider = appComponentImpl.lessonRepositoryProvider;
    Provider<VolumeMonitor> volumeMonitorProvider = appComponentImpl.volumeMonitorProvider;
    Provider exerciseAudioProvider = appComponentImpl.exerciseAudioProvider;
    ExerciseSessionTracker exerciseSessionTracker = appComponentImpl.exerciseSessionTracker;
    exercisePresenter = new ExercisePresenter(exceptionRecorderProvider, userRepositoryProvider, expressionListStreamsProvider, exerciseUseCaseProvider, (Provider) userSettingsRepositoryFactory, (Provider) imageLoader, sourceLanguageProvider, targetLanguageProvider, audioPlayerProvider, dataStoreProvider, lessonRepositoryProvider, volumeMonitorProvider, exerciseAudioProvider, (Provider) exerciseSessionTracker);
  }

  @Override
  public final void inject(Object o) {
    OddOneOutFragment fragment = (OddOneOutFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.analyticsTracker = appComponentImpl.analyticsTrackerProvider.get();
    fragment.networkMonitor = appComponentImpl.networkMonitorProvider.get();
    fragment.viewModel = OddOneOutViewModelProvider.provideOddOneOutViewModel(oddOneOutModule, instance2, oddOneOutPresenter);
    fragment.exerciseViewModel = OddOneOutStateViewModelProvider.provideOddOneOutStateViewModel(oddOneOutModule, instance2, exercisePresenter);
  }
}

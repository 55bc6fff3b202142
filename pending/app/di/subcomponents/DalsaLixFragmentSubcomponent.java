/*
 * Builds the object graph for one DalsaLixFragment and fills that fragment's fields. The
 * constructor takes shared providers and single objects from the app component, wraps the
 * fragment, and assembles two presenters once. inject then sets app-level services on the fragment
 * and creates its two view models from the module, the stored fragment and those presenters. The
 * constructor must finish before inject, because inject reads both presenter fields.
 */
package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.audio.playback.VolumeMonitor;
import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import exercise.evaluation.ExerciseEvaluator;
import app.audio.playback.ExerciseUseCase;
import lesson.LessonRepository;
import exercisebase.ExercisePresenter;
import factories.FillTheGapExerciseViewModelFactory;
import app.di.factories.DalsaLixLessonViewModelFactory;
import app.di.factories.DalsaLixModule;
import app.di.factories.DalsaLixSharedViewModelFactory;
import app.di.factories.DalsaLixViewModelFactory;
import dalsalix.DalsaLixInteractor;
import dalsalix.DalsaLixPresenter;
import app.settings.ImageLoader;
import app.di.internal.InstanceFactory;
import app.di.internal.Provider;
import lesson.DalsaLixLessonProvider;
import w8.ExerciseSessionTracker;
import app.timer.ExpressionListStreams;
import app.timer.TimeSource;
import app.user.repository.UserRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;

import kotlin.coroutines.CoroutineContext;

public final class DalsaLixFragmentSubcomponent implements AndroidInjector {
  private final DalsaLixFragmentSubcomponent dalsaLixFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final DalsaLixModule dalsaLixModule;
  /**
   * The fragment given at construction is kept so that both view-model factories in inject receive
   * it, whatever object inject is later called with.
   */
  private final DalsaLixFragment instance2;
  /**
   * Built once in the constructor and reused by every inject call, so view models made on repeated
   * injections share one presenter each.
   */
  public final DalsaLixPresenter dalsaLixPresenter;
  public final ExercisePresenter exercisePresenter;

  public DalsaLixFragmentSubcomponent(AppComponentImpl appComponentImpl, DalsaLixModule dalsaLixModule, DalsaLixFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.dalsaLixModule = dalsaLixModule;
    this.instance2 = instance2;
    // The fragment is wrapped as an instance factory so the lesson and shared view-model factories
    // can take it in the same form as the other providers.
    InstanceFactory instance2Provider = InstanceFactory.create(instance2);
    // These two providers are passed to the lesson provider, the evaluator and both presenters, so
    // all of them draw from the same sources.
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    DalsaLixLessonProvider dalsaLixLessonProvider = new DalsaLixLessonProvider(exceptionRecorderProvider, userRepositoryProvider);
    DalsaLixLessonViewModelFactory lessonViewModelFactory = new DalsaLixLessonViewModelFactory(dalsaLixModule, instance2Provider, dalsaLixLessonProvider);
    Provider<ExerciseUseCase> exerciseUseCaseProvider = appComponentImpl.exerciseUseCaseProvider;
    Provider<Vibrator2> vibrator2Provider = appComponentImpl.vibrator2Provider;
    // The evaluator is created per subcomponent and goes only into the shared view-model factory,
    // which feeds DalsaLixPresenter.
    ExerciseEvaluator exerciseEvaluator = new ExerciseEvaluator(exceptionRecorderProvider, userRepositoryProvider, exerciseUseCaseProvider, vibrator2Provider);
    DalsaLixSharedViewModelFactory sharedViewModelFactory = new DalsaLixSharedViewModelFactory(dalsaLixModule, instance2Provider, exerciseEvaluator);
    DalsaLixInteractor dalsaLixInteractor = appComponentImpl.dalsaLixInteractor;
    Provider<TimeSource> timeSourceProvider = appComponentImpl.timeSourceProvider;
    Provider<CoroutineContext> coroutineContextProvider = appComponentImpl.coroutineContextProvider;
    ImageLoader imageLoader = appComponentImpl.imageLoader;
    dalsaLixPresenter = new DalsaLixPresenter(exceptionRecorderProvider, userRepositoryProvider, dalsaLixInteractor, timeSourceProvider, coroutineContextProvider, lessonViewModelFactory, sharedViewModelFactory, imageLoader, vibrator2Provider);
    Provider<ExpressionListStreams> expressionListStreamsProvider = appComponentImpl.expressionListStreamsProvider;
    UserSettingsRepositoryFactory userSettingsRepositoryFactory = appComponentImpl.userSettingsRepositoryFactory;
    Provider<String> sourceLanguageProvider = appComponentImpl.sourceLanguageProvider;
    Provider<String> targetLanguageProvider = appComponentImpl.targetLanguageProvider;
    Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
    Provider<DataStore> dataStoreProvider = appComponentImpl.dataStoreProvider;
    Provider<LessonRepository> lessonRepositoryProvider = appComponentImpl.lessonRepositoryProvider;
    Provider<VolumeMonitor> volumeMonitorProvider = appComponentImpl.volumeMonitorProvider;
    Provider exerciseAudioProvider = appComponentImpl.exerciseAudioProvider;
    ExerciseSessionTracker exerciseSessionTracker = appComponentImpl.exerciseSessionTracker;
    // Three arguments pass through raw Provider casts, so the compiler does not check their
    // element types at this call.
    exercisePresenter = new ExercisePresenter(exceptionRecorderProvider, userRepositoryProvider, expressionListStreamsProvider, exerciseUseCaseProvider, (Provider) userSettingsRepositoryFactory, (Provider) imageLoader, sourceLanguageProvider, targetLanguageProvider, audioPlayerProvider, dataStoreProvider, lessonRepositoryProvider, volumeMonitorProvider, exerciseAudioProvider, (Provider) exerciseSessionTracker);
  }

  @Override
  public final void inject(Object o) {
    // The cast throws ClassCastException for any argument that is not a DalsaLixFragment.
    DalsaLixFragment fragment = (DalsaLixFragment) o;
    // A new activity injector is requested from the app component on every inject call rather than
    // cached here.
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    // Provider values are read at injection time, so each inject call fetches them again.
    fragment.analyticsTracker = appComponentImpl.analyticsTrackerProvider.get();
    fragment.networkMonitor = appComponentImpl.networkMonitorProvider.get();
    // Uses the stored fragment rather than the argument o, so both view models are bound to the
    // fragment this subcomponent was built for.
    fragment.viewModel = DalsaLixViewModelFactory.provide(dalsaLixModule, instance2, dalsaLixPresenter);
    fragment.exerciseViewModel = FillTheGapExerciseViewModelFactory.provide(dalsaLixModule, instance2, exercisePresenter);
    fragment.keyboardHelper = appComponentImpl.keyboardHelper();
    fragment.soundEffectPlayer = appComponentImpl.soundEffectPlayerProvider.get();
  }
}

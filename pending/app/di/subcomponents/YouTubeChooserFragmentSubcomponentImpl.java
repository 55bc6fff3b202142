package app.di.subcomponents;

import app.lesson.action.FragmentViewModelFactory;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment;
import dagger.android.AndroidInjector;
import exercise.YouTubeChooserPresenter;
import app.di.factories.YouTubeChooserModule;
import app.di.factories.YouTubeChooserSessionViewModelFactory;
import app.di.factories.YouTubeChooserViewModelFactory;
import app.di.factories.YouTubeChooserViewModelProvider;
import lesson.DalsaLixLessonProvider;
import app.di.internal.InstanceFactory;

public final class YouTubeChooserFragmentSubcomponentImpl implements AndroidInjector<YouTubeChooserFragment> {
  private final YouTubeChooserFragmentSubcomponentImpl youTubeChooserFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final YouTubeChooserModule youTubeChooserModule;

  private final YouTubeChooserFragment youTubeChooserFragment;

  public final YouTubeChooserPresenter youTubeChooserPresenter;

  public final FragmentViewModelFactory youTubeChooserViewModel;

  public YouTubeChooserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      YouTubeChooserModule youTubeChooserModuleParam,
      YouTubeChooserFragment youTubeChooserFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.youTubeChooserModule = youTubeChooserModuleParam;
    this.youTubeChooserFragment = youTubeChooserFragmentParam;
    DalsaLixLessonProvider dalsaLixLessonProvider = new DalsaLixLessonProvider(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
    YouTubeChooserViewModelProvider youTubeChooserViewModelProvider = new YouTubeChooserViewModelProvider(youTubeChooserModule, InstanceFactory.of(youTubeChooserFragment), dalsaLixLessonProvider);
    this.youTubeChooserPresenter = new YouTubeChooserPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.exerciseEvaluatorProvider, appComponentImpl.coroutineContextProvider, youTubeChooserViewModelProvider, appComponentImpl.vibratorProvider);
    this.youTubeChooserViewModel = new FragmentViewModelFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.lessonRepositoryProvider, appComponentImpl.expressionListStreamsProvider, appComponentImpl.userSettingsRepositoryProvider, appComponentImpl.imageLoaderProvider, appComponentImpl.sourceLanguageProvider, appComponentImpl.targetLanguageProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.dataStoreProvider, appComponentImpl.timeSourceProvider, appComponentImpl.volumeMonitorProvider, appComponentImpl.exerciseSessionTrackerProvider, appComponentImpl.exerciseStateProvider);
  }

  @Override
  public void inject(YouTubeChooserFragment fragment) {
    injectYouTubeChooserFragment(fragment);
  }

  private YouTubeChooserFragment injectYouTubeChooserFragment(YouTubeChooserFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = YouTubeChooserSessionViewModelFactory.youTubeChooserSessionViewModel(youTubeChooserModule, youTubeChooserFragment, youTubeChooserPresenter);
    instance.sharedViewModel = YouTubeChooserViewModelFactory.youTubeChooserViewModel(youTubeChooserModule, youTubeChooserFragment, youTubeChooserViewModel);
    instance.navigator = appComponentImpl.createSessionManager();
    return instance;
  }
}

package app.di.subcomponents;

import app.lesson.action.FragmentViewModelFactory;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment;
import dagger.android.AndroidInjector;
import exercise.YouTubeChooserPresenter;
import app.di.factories.YouTubeChooserModule;
import factories.YouTubeChooserSessionViewModelFactory_ProvideYouTubeChooserSessionViewModelFactory;
import factories.YouTubeChooserViewModelFactory_ProvideYouTubeChooserViewModelFactory;
import app.di.factories.YouTubeChooserViewModelProvider;
import dalsalix.DalsaLixLessonProvider;
import internal.InstanceProvider;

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
    YouTubeChooserViewModelProvider youTubeChooserViewModelProvider = new YouTubeChooserViewModelProvider(youTubeChooserModule, InstanceProvider.of(youTubeChooserFragment), dalsaLixLessonProvider);
    this.youTubeChooserPresenter = new YouTubeChooserPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.exerciseEvaluatorProvider, appComponentImpl.coroutineContextProvider, youTubeChooserViewModelProvider, appComponentImpl.vibratorProvider);
    this.youTubeChooserViewModel = new FragmentViewModelFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.lessonRepositoryProvider, appComponentImpl.expressionListStreamsProvider, appComponentImpl.userSettingsRepositoryProvider, appComponentImpl.imageLoaderProvider, appComponentImpl.sourceLanguageProvider, appComponentImpl.targetLanguageProvider, appComponentImpl.audioPlayerProvider, appComponentImpl.dataStoreProvider, appComponentImpl.timeSourceProvider, appComponentImpl.volumeMonitorProvider, appComponentImpl.exerciseSessionTrackerProvider, appComponentImpl.exerciseStateProvider);
  }

  @Override
  public void inject(YouTubeChooserFragment fragment) {
    injectYouTubeChooserFragment(fragment);
  }

  private YouTubeChooserFragment injectYouTubeChooserFragment(YouTubeChooserFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.timeLogger = appComponentImpl.timeLoggerProvider.get();
    instance.presenter = appComponentImpl.networkErrorDialogRecorderProvider.get();
    instance.viewModel = YouTubeChooserSessionViewModelFactory_ProvideYouTubeChooserSessionViewModelFactory.provideYouTubeChooserSessionViewModel(youTubeChooserModule, youTubeChooserFragment, youTubeChooserPresenter);
    instance.sharedViewModel = YouTubeChooserViewModelFactory_ProvideYouTubeChooserViewModelFactory.provideYouTubeChooserViewModel(youTubeChooserModule, youTubeChooserFragment, youTubeChooserViewModel);
    instance.navigator = appComponentImpl.createSessionManager();
    return instance;
  }
}

/*
 * Injects a YouTubeChooserFragment through a chain built at construction. A DalsaLixLessonProvider
 * made from two application providers feeds a YouTubeChooserViewModelProvider, which also gets the
 * module and the fragment wrapped by InstanceFactory.of. That provider is one input to an
 * ExerciseViewModelFactory, along with the exercise evaluator, coroutine context and vibrator
 * providers. inject sets the activity injector and two app-level values, then the session
 * viewModel, then sharedViewModel from the application's lessonSharedViewModelFactory, and finally
 * a new YouTubePlayerBinder as navigator.
 */
package app.di.subcomponents;

import app.exercise.ExerciseViewModelFactory;
import app.exercise.subscriptions.YouTubePlayerBinder;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment;
import dagger.android.AndroidInjector;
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

  public final ExerciseViewModelFactory youTubeChooserPresenter;

  public YouTubeChooserFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      YouTubeChooserModule youTubeChooserModuleParam,
      YouTubeChooserFragment youTubeChooserFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.youTubeChooserModule = youTubeChooserModuleParam;
    this.youTubeChooserFragment = youTubeChooserFragmentParam;
    // Held in locals rather than fields and built once per subcomponent. The lesson provider
    // reaches the presenter only through youTubeChooserViewModelProvider.
    DalsaLixLessonProvider dalsaLixLessonProvider = new DalsaLixLessonProvider(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
    YouTubeChooserViewModelProvider youTubeChooserViewModelProvider = new YouTubeChooserViewModelProvider(youTubeChooserModule, InstanceFactory.of(youTubeChooserFragment), dalsaLixLessonProvider);
    this.youTubeChooserPresenter = new ExerciseViewModelFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.exerciseEvaluatorProvider, appComponentImpl.coroutineContextProvider, youTubeChooserViewModelProvider, appComponentImpl.vibratorProvider);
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
    // Uses the same application-level lessonSharedViewModelFactory that
    // DrariRiaFragmentSubcomponentImpl stores as its menuViewModel.
    instance.sharedViewModel = YouTubeChooserViewModelFactory.youTubeChooserViewModel(youTubeChooserModule, youTubeChooserFragment, appComponentImpl.lessonSharedViewModelFactory);
    // A new binder is made on every inject call, with all four dependencies resolved at that
    // moment. Unlike navigator in the CyroDex injector, it comes from no module method.
    instance.navigator = new YouTubePlayerBinder(appComponentImpl.contextProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.dataStoreProvider.get(), appComponentImpl.exceptionRecorderProvider.get());
    return instance;
  }
}

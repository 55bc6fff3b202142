/*
 * Injects a LessonResultSummaryFragment. Its view model comes from an androidx ViewModelProvider
 * scoped to the fragment given at construction, not from a static module method. A
 * ViewModelFactoryWrapper wraps a provider that builds LessonResultSummaryViewModelImpl from five
 * application providers. inject also sets the activity injector, two app-level values and an
 * animationRunner taken from the navigation router provider.
 */
package app.di.subcomponents;

import androidx.lifecycle.ViewModelProvider;
import app.di.factories.ViewModelFactoryWrapper;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import dagger.android.AndroidInjector;
import lesson.summary.LessonResultSummaryViewModelImpl;

public final class LessonResultSummaryFragmentSubcomponentImpl implements AndroidInjector<LessonResultSummaryFragment> {
  private final LessonResultSummaryFragmentSubcomponentImpl lessonResultSummaryFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final LessonResultSummaryFragment lessonResultSummaryFragment;

  public final javax.inject.Provider<LessonResultSummaryViewModelImpl> lessonResultSummaryPresenter;

  public LessonResultSummaryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      LessonResultSummaryFragment lessonResultSummaryFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.lessonResultSummaryFragment = lessonResultSummaryFragmentParam;
    // Each get creates a new view model and resolves all five dependencies at that call, so none
    // of them are read when the subcomponent is built.
    this.lessonResultSummaryPresenter = () -> new LessonResultSummaryViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.lessonRepositoryProvider.get(), appComponentImpl.dataStoreProvider.get(), appComponentImpl.vibratorProvider.get());
  }

  @Override
  public void inject(LessonResultSummaryFragment fragment) {
    injectLessonResultSummaryFragment(fragment);
  }

  private LessonResultSummaryFragment injectLessonResultSummaryFragment(
      LessonResultSummaryFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // ViewModelProvider.get returns the view model already held in the fragment's ViewModelStore
    // for this class, if there is one, and only otherwise asks the factory. So re-injecting the
    // same fragment keeps its existing view model.
    instance.viewModel = new ViewModelProvider(lessonResultSummaryFragment, new ViewModelFactoryWrapper<>(lessonResultSummaryPresenter)).get(LessonResultSummaryViewModelImpl.class);
    instance.animationRunner = appComponentImpl.navigationRouterProvider.get();
    return instance;
  }
}

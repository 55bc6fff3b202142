package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import dagger.android.AndroidInjector;
import factories.LessonResultSummaryViewModelFactory_ProvideLessonResultSummaryViewModelFactory;
import summary.LessonResultSummaryPresenter;

public final class LessonResultSummaryFragmentSubcomponentImpl implements AndroidInjector<LessonResultSummaryFragment> {
  private final LessonResultSummaryFragmentSubcomponentImpl lessonResultSummaryFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final LessonResultSummaryFragment lessonResultSummaryFragment;

  public final LessonResultSummaryPresenter lessonResultSummaryPresenter;

  public LessonResultSummaryFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      LessonResultSummaryFragment lessonResultSummaryFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.lessonResultSummaryFragment = lessonResultSummaryFragmentParam;
    this.lessonResultSummaryPresenter = new LessonResultSummaryPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.lessonRepositoryProvider, appComponentImpl.dataStoreProvider, appComponentImpl.vibratorProvider);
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
    instance.viewModel = LessonResultSummaryViewModelFactory_ProvideLessonResultSummaryViewModelFactory.provideLessonResultSummaryViewModel(lessonResultSummaryFragment, lessonResultSummaryPresenter);
    instance.animationRunner = appComponentImpl.animationRunnerProvider.get();
    return instance;
  }
}

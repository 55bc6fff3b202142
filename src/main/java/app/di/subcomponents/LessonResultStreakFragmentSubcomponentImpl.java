/*
 * Populates a LessonResultStreakFragment's fields. One LessonResultStreakPresenter is built at
 * construction from six application providers, among them the vibrator, event bus and widget
 * pinning manager. inject sets the activity injector and two app-level values. It then derives
 * viewModel from the DashboardModule, the stored fragment and that presenter, and fills in an
 * AppWidgetManager and the streak widget ComponentName from the application component.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment;
import dagger.android.AndroidInjector;
import display.LessonResultStreakPresenter;
import app.di.factories.DashboardModule;
import app.di.factories.LessonResultStreakViewModelFactory;

public final class LessonResultStreakFragmentSubcomponentImpl implements AndroidInjector<LessonResultStreakFragment> {
  private final LessonResultStreakFragmentSubcomponentImpl lessonResultStreakFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final DashboardModule streakModule;

  private final LessonResultStreakFragment lessonResultStreakFragment;

  public final LessonResultStreakPresenter lessonResultStreakPresenter;

  public LessonResultStreakFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      DashboardModule streakModuleParam,
      LessonResultStreakFragment lessonResultStreakFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.streakModule = streakModuleParam;
    this.lessonResultStreakFragment = lessonResultStreakFragmentParam;
    // Built once, so every inject call on this subcomponent shares the same presenter. It is
    // handed the providers, not values read from them.
    this.lessonResultStreakPresenter = new LessonResultStreakPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.userSettingsRepositoryFactory, appComponentImpl.vibratorProvider, appComponentImpl.eventBusProvider, appComponentImpl.widgetPinningManagerProvider);
  }

  @Override
  public void inject(LessonResultStreakFragment fragment) {
    injectLessonResultStreakFragment(fragment);
  }

  private LessonResultStreakFragment injectLessonResultStreakFragment(
      LessonResultStreakFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = LessonResultStreakViewModelFactory.lessonResultStreakViewModel(streakModule, lessonResultStreakFragment, lessonResultStreakPresenter);
    // These two come from the application component rather than the module, so they don't depend
    // on the fragment given at construction.
    instance.appWidgetManager = appComponentImpl.appWidgetManagerProvider.get();
    instance.componentName = appComponentImpl.getStreakWidgetComponent();
    return instance;
  }
}

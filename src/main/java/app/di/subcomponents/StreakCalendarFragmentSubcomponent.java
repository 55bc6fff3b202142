/*
 * Injects one StreakCalendarFragment. The constructor makes one StreakCalendarPresenter from the
 * app component's exception recorder and user repository providers, and that one presenter is
 * reused by every inject call on this subcomponent. inject fills the injector and two app-level
 * fields, then gives the module, the seed fragment and the presenter to
 * StreakCalendarViewModelFactory.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.di.factories.StreakCalendarModule;
import app.di.factories.StreakCalendarViewModelFactory;
import app.di.internal.Provider;
import streakcalendar.StreakCalendarPresenter;
import app.user.repository.UserRepository;

import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;

public final class StreakCalendarFragmentSubcomponent implements AndroidInjector {
  private final StreakCalendarFragmentSubcomponent streakCalendarFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final StreakCalendarModule streakCalendarModule;
  private final StreakCalendarFragment instance2;
  public final StreakCalendarPresenter streakCalendarPresenter;

  public StreakCalendarFragmentSubcomponent(AppComponentImpl appComponentImpl, StreakCalendarModule streakCalendarModule, StreakCalendarFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.streakCalendarModule = streakCalendarModule;
    this.instance2 = instance2;
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    // The provider objects are passed rather than their values, so StreakCalendarPresenter decides
    // when to call get on them.
    streakCalendarPresenter = new StreakCalendarPresenter(exceptionRecorderProvider, userRepositoryProvider);
  }

  @Override
  public final void inject(Object o) {
    // Throws ClassCastException for any other type, before any field is set.
    StreakCalendarFragment fragment = (StreakCalendarFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The seed stored at construction goes to the factory, not the cast argument.
    fragment.viewModel = StreakCalendarViewModelFactory.provideStreakCalendarViewModel(streakCalendarModule, instance2, streakCalendarPresenter);
  }
}

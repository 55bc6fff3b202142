/*
 * Creates a new injector for one StreakCalendarFragment per call, each with its own
 * StreakCalendarModule and the shared app component.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.StreakCalendarModule;

import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment;

public final class StreakCalendarSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public StreakCalendarSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // The seed is cast, so a seed that is not a StreakCalendarFragment throws ClassCastException.
    return new StreakCalendarFragmentSubcomponent(appComponentImpl, new StreakCalendarModule(), (StreakCalendarFragment) seedInstance);
  }
}

/*
 * Supplies a new StreakWidgetIntroSubcomponentImpl for each StreakWidgetIntroFragment given to
 * create, built on the shared AppComponentImpl, a fresh StreakModule and that fragment.
 */
package app.di.subcomponents;

import app.di.factories.StreakModule;

import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment;

import dagger.android.AndroidInjector;

public final class StreakWidgetIntroSubcomponentFactory implements AndroidInjector.Factory<StreakWidgetIntroFragment> {

  private final AppComponentImpl appComponentImpl;

  public StreakWidgetIntroSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StreakWidgetIntroFragment> create(StreakWidgetIntroFragment instance) {
    return new StreakWidgetIntroSubcomponentImpl(appComponentImpl, new StreakModule(), instance);
  }
}

/*
 * Makes a LessonResultStreakFragment injector on each create call from the shared application
 * component, a new module and the fragment. The module passed is a DashboardModule, which the
 * subcomponent keeps as its streak module and hands to the view model factory.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment;
import dagger.android.AndroidInjector;
import app.di.factories.DashboardModule;

public final class LessonResultStreakFragmentSubcomponentFactory implements AndroidInjector.Factory<LessonResultStreakFragment> {
  private final AppComponentImpl appComponentImpl;

  public LessonResultStreakFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<LessonResultStreakFragment> create(LessonResultStreakFragment fragment) {
    return new LessonResultStreakFragmentSubcomponentImpl(appComponentImpl, new DashboardModule(), fragment);
  }
}

/*
 * Each create call casts the argument to PracticeLessonsFragment and builds a new
 * PracticeLessonsFragmentSubcomponent with the app component and a fresh ClassroomModule, which
 * that subcomponent later passes to PracticeLessonsViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;

import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;

import dagger.android.AndroidInjector;

public final class PracticeLessonsFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public PracticeLessonsFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    PracticeLessonsFragment fragment = (PracticeLessonsFragment) instance;
    return new PracticeLessonsFragmentSubcomponent(appComponentImpl, new ClassroomModule(), fragment);
  }
}

/*
 * Returns a new StudyPlanSubcomponentImpl for each StudyPlanFragment passed to create, wiring it
 * to the shared AppComponentImpl, a fresh StudyPlanModule and that fragment.
 */
package app.di.subcomponents;

import app.di.factories.StudyPlanModule;

import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;

import dagger.android.AndroidInjector;

public final class StudyPlanSubcomponentFactory implements AndroidInjector.Factory<StudyPlanFragment> {

  private final AppComponentImpl appComponentImpl;

  public StudyPlanSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<StudyPlanFragment> create(StudyPlanFragment instance) {
    return new StudyPlanSubcomponentImpl(appComponentImpl, new StudyPlanModule(), instance);
  }
}

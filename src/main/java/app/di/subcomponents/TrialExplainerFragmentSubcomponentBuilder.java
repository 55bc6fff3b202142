/*
 * Each create call casts the argument to TrialExplainerFragment and creates a new
 * TrialExplainerFragmentSubcomponent with the app component and a new TrialExplainerModule. An
 * argument of any other type throws ClassCastException at the cast.
 */
package app.di.subcomponents;

import app.di.factories.TrialExplainerModule;

import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;

import dagger.android.AndroidInjector;

public final class TrialExplainerFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public TrialExplainerFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object instance) {
    TrialExplainerFragment fragment = (TrialExplainerFragment) instance;
    return new TrialExplainerFragmentSubcomponent(appComponentImpl, new TrialExplainerModule(), fragment);
  }
}

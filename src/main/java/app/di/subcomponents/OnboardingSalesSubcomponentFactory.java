/*
 * Hands out a new OnboardingSalesSubcomponentImpl for each OnboardingSalesFragment given to
 * create, combining the shared AppComponentImpl, a fresh OnboardingSalesModule and that fragment.
 */
package app.di.subcomponents;

import app.di.factories.OnboardingSalesModule;

import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;

import dagger.android.AndroidInjector;

public final class OnboardingSalesSubcomponentFactory implements AndroidInjector.Factory<OnboardingSalesFragment> {

  private final AppComponentImpl appComponentImpl;

  public OnboardingSalesSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<OnboardingSalesFragment> create(OnboardingSalesFragment instance) {
    return new OnboardingSalesSubcomponentImpl(appComponentImpl, new OnboardingSalesModule(), instance);
  }
}

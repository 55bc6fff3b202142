/*
 * Builds a new injector for one DalsaLixFragment on each call, pairing the shared app component
 * with a newly made DalsaLixModule.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.DalsaLixModule;

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment;

public final class DalsaLixSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public DalsaLixSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // The seed is cast here, so an object that is not a DalsaLixFragment throws
    // ClassCastException.
    return new DalsaLixFragmentSubcomponentImpl(appComponentImpl, new DalsaLixModule(), (DalsaLixFragment) seedInstance);
  }
}

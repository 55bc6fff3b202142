package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.OddOneOutModule;

import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

/**
 * Produces a new OddOneOutFragment injector per call, each with its own fresh OddOneOutModule and
 * the shared app component.
 */
public final class OddOneOutSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public OddOneOutSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // The seed is cast, so anything but an OddOneOutFragment throws ClassCastException.
    return new OddOneOutFragmentSubcomponent(appComponentImpl, new OddOneOutModule(), (OddOneOutFragment) seedInstance);
  }
}

/*
 * Builds the injector for a BlanksFragment: each create call pairs the shared AppComponentImpl
 * with a fresh BlanksModule and the given fragment in a new BlanksSubcomponentImpl, which then
 * does the field injection.
 */
package app.di.subcomponents;

import app.di.factories.BlanksModule;

import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment;

import dagger.android.AndroidInjector;

public final class BlanksFragmentSubcomponentFactory implements AndroidInjector.Factory<BlanksFragment> {

  private final AppComponentImpl appComponentImpl;

  public BlanksFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<BlanksFragment> create(BlanksFragment instance) {
    return new BlanksSubcomponentImpl(appComponentImpl, new BlanksModule(), instance);
  }
}

/*
 * Makes a new injector for one FamilyProductInfoFragment on each call. Each injector gets its own
 * fresh FamilyProductInfoModule and the shared app component.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.FamilyProductInfoModule;

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;

public final class FamilyProductInfoSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public FamilyProductInfoSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // The seed is cast, so passing anything but a FamilyProductInfoFragment throws
    // ClassCastException.
    return new FamilyProductInfoFragmentSubcomponent(appComponentImpl, new FamilyProductInfoModule(), (FamilyProductInfoFragment) seedInstance);
  }
}

package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.StoreErrorModule;

import com.belriria.student.feature.billing.store_error.StoreErrorFragment;

/**
 * Builds a new StoreErrorFragment injector on every call, each with a fresh StoreErrorModule and
 * the shared app component.
 */
public final class StoreErrorSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public StoreErrorSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // A seed that is not a StoreErrorFragment throws ClassCastException at this cast.
    return new StoreErrorFragmentSubcomponent(appComponentImpl, new StoreErrorModule(), (StoreErrorFragment) seedInstance);
  }
}

/*
 * Returns a new injector factory on each get call, chosen by an id fixed at construction, so one
 * instance always produces the same kind of factory. There are eight outcomes: seven numbered
 * cases and a default. Each is given the app component obtained through
 * AppComponentImpl.getAppComponentImpl. Callers receive an untyped Object and must cast it.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider22 implements Provider {
  /**
   * Only 0 to 6 select a numbered case. Every other int, including negatives, takes the default
   * branch.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider22(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 2 yields a BrivoFenFragmentSubcomponentBuilder, while id 7 or id 100 both
    // yield a VeltaRexActivitySubcomponentBuilder.
    switch (id) {
      case 0: // app.di.subcomponents.DragAndDropFragmentSubcomponentFactory
      return new DragAndDropFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.WhatIsOnThePictureFragmentSubcomponentFactory
      return new WhatIsOnThePictureFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.BrivoFenFragmentSubcomponentBuilder
      return new BrivoFenFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.ClassroomClassListFragmentSubcomponentFactory
      return new ClassroomClassListFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.InstitutionalLoginFragmentSubcomponentFactory
      return new InstitutionalLoginFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.OnboardingSalesSubcomponentFactory
      return new OnboardingSalesSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.TermsAndConditionsFragmentSubcomponentFactory
      return new TermsAndConditionsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.VeltaRexSubcomponentFactory, also for any other id
      return new VeltaRexActivitySubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

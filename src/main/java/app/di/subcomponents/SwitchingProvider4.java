/*
 * Builds a new injector factory on each get call, picked by an id set once at construction, so one
 * instance always returns the same kind. There are seven numbered cases plus a default, and each
 * factory receives AppComponentImpl.getAppComponentImpl of the held component. get is untyped, so
 * callers cast the result.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider4 implements Provider {
  /**
   * Ids 0 to 6 are matched explicitly. Any other int falls to the default case.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider4(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 1 gives a BlanksFragmentSubcomponentFactory, while id 7 or id -2 gives a
    // PushNotificationServiceSubcomponentFactory.
    switch (id) {
      case 0: // app.di.subcomponents.SingleChoiceFragmentSubcomponentFactory
      return new SingleChoiceFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.BlanksFragmentSubcomponentFactory
      return new BlanksFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.FlashCardsPagerFactory
      return new FlashCardsPagerFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.ChoiceSubcomponentFactory
      return new ChoiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.WelcomeFragmentSubcomponentFactory
      return new WelcomeFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.SyriFenFragmentSubcomponentBuilder
      return new SyriFenFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.OnboardingActivityFactory
      return new OnboardingActivityFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.PushNotificationServiceSubcomponentFactory, also for any other id
      return new PushNotificationServiceSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

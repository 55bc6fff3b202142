/*
 * Selects, by an id fixed at construction, which of eight injector factories to build, and creates
 * a new one on every get call. Because the id is final, one instance keeps returning the same kind
 * of factory. Each factory is given AppComponentImpl.getAppComponentImpl applied to the held
 * component. The result comes back as a raw Object for the caller to cast.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider32 implements Provider {
  /**
   * Values 0 to 6 map to named cases. Any other value, such as 7 or -5, reaches the default.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider32(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 6 returns a DashboardActivitySubcomponentFactory, while id 9 returns a
    // SearchLessonsActivitySubcomponentFactory.
    switch (id) {
      case 0: // app.di.subcomponents.YouTubeChooserFragmentSubcomponentFactory
      return new YouTubeChooserFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.ImageDescriptorSubcomponentFactory
      return new ImageDescriptorSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.BrivoFenLeaveFragmentSubcomponentBuilder
      return new BrivoFenLeaveFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.OnboardingItemContainerFactory
      return new OnboardingItemContainerFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.ProWelcomeFragmentSubcomponentBuilder
      return new ProWelcomeFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.ThirdPartyLoginFragmentSubcomponentFactory
      return new ThirdPartyLoginFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.DashboardActivitySubcomponentFactory
      return new DashboardActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.SearchLessonsActivitySubcomponentFactory, also for any other id
      return new SearchLessonsActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

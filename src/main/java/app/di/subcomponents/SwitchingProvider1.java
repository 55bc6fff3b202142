/*
 * Maps a fixed int id to one of eight injector factories and builds a new one on every get call.
 * The id is set at construction and never changes, so each instance always yields the same kind of
 * factory. Each factory receives the result of AppComponentImpl.getAppComponentImpl on the held
 * app component. get returns a raw Object, which callers must cast.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider1 implements Provider {
  /**
   * Ids 0 to 6 each pick a named case. Any other value, negative or larger, falls to the default.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider1(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 3 returns a ClassroomJoinFragmentSubcomponentFactory, while id 7 and id -1
    // both return an OnboardingItemFactory.
    switch (id) {
      case 0: // app.di.subcomponents.DalsaLixSubcomponentBuilder
      return new DalsaLixSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.PronunciationFragmentSubcomponentFactory
      return new PronunciationFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.UserProgressSummaryFragmentSubcomponentFactory
      return new UserProgressSummaryFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.ClassroomJoinFragmentSubcomponentFactory
      return new ClassroomJoinFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.ProDetailsFragmentSubcomponentBuilder
      return new ProDetailsFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.ConsentModeSettingsFragmentSubcomponentBuilder
      return new ConsentModeSettingsFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.StreakWidgetIntroSubcomponentFactory
      return new StreakWidgetIntroSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.OnboardingItemFactory, also for any other id
      return new OnboardingItemFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

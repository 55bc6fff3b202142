/*
 * Picks one of eight injector factories by an id set at construction and builds a new one on each
 * get call. Since the id is final, one instance always yields the same kind of factory. Each
 * factory is constructed with AppComponentImpl.getAppComponentImpl of the held component. get
 * returns an untyped Object, so the caller casts it.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider6 implements Provider {
  /**
   * Values 0 to 6 are matched explicitly. Any other value, negative or above 6, falls to the
   * default.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider6(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 3 returns a StudyPlanSubcomponentFactory, while id 7 or id -1 returns a
    // StreakWidget4x2SubcomponentFactory.
    switch (id) {
      case 0: // app.di.subcomponents.MatchThePairsFragmentSubcomponentFactory
      return new MatchThePairsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.LessonItemContainerFragmentSubcomponentFactory
      return new LessonItemContainerFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.PracticeExpressionsFragmentSubcomponentFactory
      return new PracticeExpressionsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.StudyPlanSubcomponentFactory
      return new StudyPlanSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.UiModeSwitcherFragmentSubcomponentBuilder
      return new UiModeSwitcherFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.DrariRiaFragmentSubcomponentFactory
      return new DrariRiaFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.DebugActivitySubcomponentFactory
      return new DebugActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.StreakWidget4x2SubcomponentFactory, also for any other id
      return new StreakWidget4x2SubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

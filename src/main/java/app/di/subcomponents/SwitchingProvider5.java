/*
 * Creates one of eight injector factories on every get call, choosing it by an id fixed when this
 * provider is built, so the kind returned never changes for an instance. Each factory gets
 * AppComponentImpl.getAppComponentImpl of the held component. Results are returned as a raw Object
 * that callers must cast.
 */
package app.di.subcomponents;

import app.di.internal.Provider;

public final class SwitchingProvider5 implements Provider {
  /**
   * Only 0 to 6 reach a numbered case. Every other value goes to the default.
   */
  public final int id;

  public final AppComponentImpl appComponentImpl;

  public SwitchingProvider5(AppComponentImpl appComponentImpl, int id) {
    this.id = id;
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final Object get() {
    // For example, id 0 yields an OddOneOutSubcomponentBuilder, while id 8 yields a
    // StreakWidgetFactory.
    switch (id) {
      case 0: // app.di.subcomponents.OddOneOutSubcomponentBuilder
      return new OddOneOutSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 1: // app.di.subcomponents.ChatbotFragmentSubcomponentFactory
      return new ChatbotFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 2: // app.di.subcomponents.FlashCardFragmentFactory
      return new FlashCardFragmentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 3: // app.di.subcomponents.PracticeLessonsFragmentSubcomponentBuilder
      return new PracticeLessonsFragmentSubcomponentBuilder(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 4: // app.di.subcomponents.NorriRioFragmentSubcomponentFactory
      return new NorriRioFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 5: // app.di.subcomponents.SearchLessonsFragmentSubcomponentFactory
      return new SearchLessonsFragmentSubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      case 6: // app.di.subcomponents.WebViewActivitySubcomponentFactory
      return new WebViewActivitySubcomponentFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));

      default: // app.di.subcomponents.StreakWidgetFactory, also for any other id
      return new StreakWidgetFactory(AppComponentImpl.getAppComponentImpl(appComponentImpl));
    }
  }
}

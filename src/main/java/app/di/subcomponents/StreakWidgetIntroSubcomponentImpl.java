/*
 * Injects a StreakWidgetIntroFragment. The constructor builds a StreakWidgetIntroViewModelProvider
 * from five app component providers. inject fills the common fields and passes that provider, with
 * the module and the stored fragment, to StreakWidgetIntroViewModelFactory to get the view model.
 * It then adds the app widget manager and the streak widget's component name.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment;
import dagger.android.AndroidInjector;
import app.di.factories.StreakModule;
import app.di.factories.StreakWidgetIntroViewModelFactory;
import streak.StreakWidgetIntroViewModelProvider;

public final class StreakWidgetIntroSubcomponentImpl implements AndroidInjector<StreakWidgetIntroFragment> {

  private final AppComponentImpl appComponentImpl;

  private final StreakWidgetIntroSubcomponentImpl streakWidgetIntroFragmentSubcomponentImpl = this;

  /**
   * This holds the StreakModule passed in by the factory; only inject reads it.
   */
  private final StreakModule welreZaModule;

  private final StreakWidgetIntroFragment fragmentInstance;

  public final StreakWidgetIntroViewModelProvider viewModelFactory;

  public StreakWidgetIntroSubcomponentImpl(AppComponentImpl appComponentImpl, StreakModule welreZaModule,
      StreakWidgetIntroFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.welreZaModule = welreZaModule;
    this.fragmentInstance = fragmentInstance;

    // It receives providers, not their values, so the dependencies are read only when a view model
    // is made.
    viewModelFactory = new StreakWidgetIntroViewModelProvider(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.userSettingsRepositoryFactory,
        appComponentImpl.eventBusProvider,
        appComponentImpl.widgetPinningManagerProvider);
  }

  @Override
  public void inject(StreakWidgetIntroFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = StreakWidgetIntroViewModelFactory.provideStreakWidgetIntroViewModel(welreZaModule, this.fragmentInstance, this.viewModelFactory);
    // These last two fields come straight from the app component and do not depend on the view
    // model.
    instance.appWidgetManager = appComponentImpl.appWidgetManagerProvider.get();
    instance.widgetComponentName = appComponentImpl.getStreakWidgetComponent();
  }
}

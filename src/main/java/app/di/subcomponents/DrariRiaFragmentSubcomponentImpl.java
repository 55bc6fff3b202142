/*
 * Supplies a DrariRiaFragment with its dependencies. At construction it builds one
 * SettingsViewModelFactory from six application providers and takes the application's
 * lessonSharedViewModelFactory as is. inject first sets the activity injector and two app-level
 * values. It then feeds these two objects, with the module and the fragment given at construction,
 * to two static factory methods that yield viewModel and sharedViewModel.
 */
package app.di.subcomponents;

import app.lesson.action.FragmentViewModelFactory;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment;
import dagger.android.AndroidInjector;
import app.di.factories.DrariRiaActivityViewModelFactory;
import app.di.factories.DrariRiaModule;
import app.di.factories.DrariRiaViewModelFactory;
import app.drariria.SettingsViewModelFactory;

public final class DrariRiaFragmentSubcomponentImpl implements AndroidInjector<DrariRiaFragment> {
  private final DrariRiaFragmentSubcomponentImpl drariRiaFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final DrariRiaModule drariRiaModule;

  private final DrariRiaFragment drariRiaFragment;

  public final SettingsViewModelFactory menuPresenter;

  public final FragmentViewModelFactory menuViewModel;

  public DrariRiaFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      DrariRiaModule drariRiaModuleParam, DrariRiaFragment drariRiaFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.drariRiaModule = drariRiaModuleParam;
    this.drariRiaFragment = drariRiaFragmentParam;
    // One instance per subcomponent, built from providers rather than from resolved values.
    this.menuPresenter = new SettingsViewModelFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.imageLoader, appComponentImpl.userSettingsRepositoryFactory, appComponentImpl.expressionListStreamsProvider, appComponentImpl.dataStoreProvider);
    // Taken from the application component rather than built per subcomponent. The YouTube chooser
    // injector reads the same field for its shared view model.
    this.menuViewModel = appComponentImpl.lessonSharedViewModelFactory;
  }

  @Override
  public void inject(DrariRiaFragment fragment) {
    injectDrariRiaFragment(fragment);
  }

  private DrariRiaFragment injectDrariRiaFragment(DrariRiaFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = DrariRiaViewModelFactory.provideDrariRiaViewModel(drariRiaModule, drariRiaFragment, menuPresenter);
    instance.sharedViewModel = DrariRiaActivityViewModelFactory.provideDrariRiaActivityViewModel(drariRiaModule, drariRiaFragment, menuViewModel);
    return instance;
  }
}

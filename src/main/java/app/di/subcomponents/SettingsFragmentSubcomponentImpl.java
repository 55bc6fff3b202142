/*
 * Wires a SettingsFragment to two view models. A provider constructs SettingsViewModelImpl from
 * ten application-level values, among them a clipboard manager, a product repository and four
 * string resources. A single SettingsPresenter takes six raw providers. inject sets the activity
 * injector and two app-level values. It then hands the module, the fragment given at construction
 * and each input to its own static factory method.
 */
package app.di.subcomponents;

import app.settings.actions.SettingsViewModelImpl;
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment;
import dagger.android.AndroidInjector;
import app.di.factories.SettingsModule2;
import app.di.factories.SettingsSecondaryViewModelFactory;
import app.di.factories.SettingsViewModelFactory;
import presenter.SettingsPresenter;

public final class SettingsFragmentSubcomponentImpl implements AndroidInjector<SettingsFragment> {
  private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final SettingsModule2 settingsModule;

  private final SettingsFragment settingsFragment;

  public final javax.inject.Provider<SettingsViewModelImpl> settingsListPresenter;

  public final SettingsPresenter settingsSecondaryPresenter;

  public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      SettingsModule2 settingsModuleParam, SettingsFragment settingsFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.settingsModule = settingsModuleParam;
    this.settingsFragment = settingsFragmentParam;
    // Every get builds a new SettingsViewModelImpl and reads all ten providers at that moment. The
    // user settings value is cast to UserSettingsRepository, which throws ClassCastException if
    // the factory yields another type.
    this.settingsListPresenter = () -> new SettingsViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), (app.di.usersettings.UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get(), appComponentImpl.environmentProvider.get(), appComponentImpl.clipboardManagerProvider.get(), appComponentImpl.productRepositoryProvider.get(), appComponentImpl.resourceStringFactory2.get(), appComponentImpl.stringResourceFactory.get(), appComponentImpl.stringResourceFactory2.get(), appComponentImpl.resourceStringFactory.get());
    // Separate from the presenter built in SettingsActivitySubcomponentImpl, though it is made
    // from the same providers.
    this.settingsSecondaryPresenter = new SettingsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The names cross over. SettingsSecondaryViewModelFactory receives the list provider for
    // viewModel, and SettingsViewModelFactory receives the secondary presenter for
    // sharedViewModel.
    instance.viewModel = SettingsSecondaryViewModelFactory.provideViewModel(settingsModule, settingsFragment, settingsListPresenter);
    instance.sharedViewModel = SettingsViewModelFactory.provideViewModel(settingsModule, settingsFragment, settingsSecondaryPresenter);
    return instance;
  }
}

package app.di.subcomponents;

import app.settings.actions.AppInfoFactory;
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

  public final AppInfoFactory settingsListPresenter;

  public final SettingsPresenter settingsSecondaryPresenter;

  public SettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      SettingsModule2 settingsModuleParam, SettingsFragment settingsFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.settingsModule = settingsModuleParam;
    this.settingsFragment = settingsFragmentParam;
    this.settingsListPresenter = new AppInfoFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.imageLoaderProvider, appComponentImpl.userSettingsRepositoryProvider, appComponentImpl.billingManagerProvider, appComponentImpl.eventBusProvider, appComponentImpl.environmentProvider, appComponentImpl.resourcesProvider, appComponentImpl.appConfigProvider, appComponentImpl.dateTimeProvider, appComponentImpl.versionNameProvider, appComponentImpl.applicationIdProvider, appComponentImpl.languageNameProvider, appComponentImpl.settingsLinkProvider, appComponentImpl.resourceStringProvider, appComponentImpl.stringResourceProvider, appComponentImpl.localizedStringProvider, appComponentImpl.formattedStringProvider);
    this.settingsSecondaryPresenter = new SettingsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorSessionProvider);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = SettingsSecondaryViewModelFactory.provideViewModel(settingsModule, settingsFragment, settingsListPresenter);
    instance.sharedViewModel = SettingsViewModelFactory.provideViewModel(settingsModule, settingsFragment, settingsSecondaryPresenter);
    instance.navigator = appComponentImpl.navigatorProvider.get();
    return instance;
  }
}

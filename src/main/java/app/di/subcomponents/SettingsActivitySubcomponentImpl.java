/*
 * Injects a SettingsActivity. A SettingsPresenter is built once at construction from six
 * application providers. inject sets two app-level values and a viewModel that
 * SettingsViewModelFactory2 derives from the activity given at construction and that presenter.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity;
import dagger.android.AndroidInjector;
import app.di.factories.SettingsViewModelFactory2;
import presenter.SettingsPresenter;

public final class SettingsActivitySubcomponentImpl implements AndroidInjector<SettingsActivity> {
  private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final SettingsActivity settingsActivity;

  public final SettingsPresenter settingsActivityPresenter;

  public SettingsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
      SettingsActivity settingsActivityParam) {
    this.appComponentImpl = appComponentImpl;
    this.settingsActivity = settingsActivityParam;
    // Takes the same six providers that SettingsFragmentSubcomponentImpl passes to its own,
    // separate SettingsPresenter.
    this.settingsActivityPresenter = new SettingsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // Unlike the fragment injectors, this one sets no androidInjector, and no module is involved
    // in making the view model.
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = SettingsViewModelFactory2.provideViewModel(settingsActivity, settingsActivityPresenter);
    return instance;
  }
}

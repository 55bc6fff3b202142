/*
 * Injects an OrganizationLoginFragment. The constructor stores the app component, module and
 * fragment, and defines a lambda provider for OrganizationLoginViewModelImpl. inject fills the
 * common fields, gets viewModel from OrganizationLoginViewModelFactory with that provider, and
 * sets sharedViewModel to a KeyboardManager built on the system input method service.
 */
package app.di.subcomponents;

import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment;
import dagger.android.AndroidInjector;
import app.di.factories.OrganizationLoginModule;
import app.di.factories.OrganizationLoginViewModelFactory;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import app.di.internal.Provider;
import app.onboarding.organizationlogin.OrganizationLoginViewModelImpl;
import keyboard.KeyboardManager;

public final class OrganizationLoginSubcomponentImpl implements AndroidInjector<OrganizationLoginFragment> {

  private final AppComponentImpl appComponentImpl;

  private final OrganizationLoginSubcomponentImpl organizationLoginFragmentSubcomponentImpl = this;

  private final OrganizationLoginModule organizationLoginModule;

  private final OrganizationLoginFragment fragmentInstance;

  /**
   * This is handed to OrganizationLoginViewModelFactory, which decides whether and when it is
   * called.
   */
  public final Provider<OrganizationLoginViewModelImpl> viewModelFactory;

  public OrganizationLoginSubcomponentImpl(AppComponentImpl appComponentImpl,
      OrganizationLoginModule organizationLoginModule, OrganizationLoginFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.organizationLoginModule = organizationLoginModule;
    this.fragmentInstance = fragmentInstance;

    // Each call builds a new view model from three values read from app-wide providers at that
    // moment.
    viewModelFactory = () -> new OrganizationLoginViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        appComponentImpl.authenticatorApiProvider.get());
  }

  @Override
  public void inject(OrganizationLoginFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = OrganizationLoginViewModelFactory.provideOrganizationLoginViewModel(organizationLoginModule, this.fragmentInstance, this.viewModelFactory);
    // getSystemService returns Object, hence the cast. A new KeyboardManager is made on every
    // inject call, using the application context rather than the fragment.
    instance.sharedViewModel = new KeyboardManager((InputMethodManager) appComponentImpl.application.getSystemService(Context.INPUT_METHOD_SERVICE));
  }
}

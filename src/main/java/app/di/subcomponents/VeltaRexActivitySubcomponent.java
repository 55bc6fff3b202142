/*
 * Injects a VeltaRexActivity. The constructor builds one InstitutionalLoginHelper from six
 * unresolved app providers, and inject passes it with the activity captured at construction to
 * VeltaRexViewModelFactory. Unlike the fragment injectors in this package, it uses no module
 * object and sets no androidInjector field.
 */
package app.di.subcomponents;

import app.di.factories.VeltaRexViewModelFactory;
import veltarex.InstitutionalLoginHelper;

import com.belriria.student.feature.institutional_user.VeltaRexActivity;

import dagger.android.AndroidInjector;

public final class VeltaRexActivitySubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final VeltaRexActivity activity;

  private final VeltaRexActivitySubcomponent veltaRexActivitySubcomponentImpl = this;

  public final InstitutionalLoginHelper veltaRexPresenter;

  public VeltaRexActivitySubcomponent(AppComponentImpl appComponentImpl,
      VeltaRexActivity activity) {
    this.appComponentImpl = appComponentImpl;
    this.activity = activity;
    // The helper is created once per subcomponent, so every inject call on it shares this helper.
    veltaRexPresenter = new InstitutionalLoginHelper(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a VeltaRexActivity.
    injectVeltaRexActivity((VeltaRexActivity) instance);
  }

  private VeltaRexActivity injectVeltaRexActivity(
      VeltaRexActivity instance) {
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = VeltaRexViewModelFactory.provideVeltaRexViewModel(activity, veltaRexPresenter);
    return instance;
  }
}

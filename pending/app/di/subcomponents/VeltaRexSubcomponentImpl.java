/*
 * Injects a VeltaRexActivity from app-level providers. The constructor builds one
 * FullScreenBlockerViewModelProvider from the exception recorder and user repository providers.
 * inject then sets two fields from app-level providers and gets the activity's view model through
 * that factory.
 */
package app.di.subcomponents;

import blocker.FullScreenBlockerViewModelProvider;
import com.belriria.student.feature.institutional_user.VeltaRexActivity;
import dagger.android.AndroidInjector;
import app.di.factories.VeltaRexViewModelFactory;

public final class VeltaRexSubcomponentImpl implements AndroidInjector<VeltaRexActivity> {

  private final AppComponentImpl appComponentImpl;

  private final VeltaRexSubcomponentImpl veltaRexActivitySubcomponentImpl = this;

  private final VeltaRexActivity activityInstance;

  public final FullScreenBlockerViewModelProvider viewModelFactory;

  public VeltaRexSubcomponentImpl(AppComponentImpl appComponentImpl,
      VeltaRexActivity activityInstance) {
    this.appComponentImpl = appComponentImpl;
    this.activityInstance = activityInstance;

    viewModelFactory = new FullScreenBlockerViewModelProvider(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(VeltaRexActivity instance) {
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The view model is obtained for the activity captured at construction, not for the instance
    // argument, through the factory built once in the constructor.
    instance.viewModel = VeltaRexViewModelFactory.provideVeltaRexViewModel(this.activityInstance, this.viewModelFactory);
  }
}

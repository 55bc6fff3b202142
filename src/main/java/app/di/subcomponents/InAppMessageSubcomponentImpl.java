/*
 * Fills an InAppMessageFragment's fields. The constructor keeps the app component, module and
 * fragment, and defines a provider lambda that builds InAppMessageViewModelImpl. inject hands that
 * provider, with the module and the stored fragment, to InAppMessageViewModelFactory, which
 * returns the fragment's view model.
 */
package app.di.subcomponents;

import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import dagger.android.AndroidInjector;
import app.di.factories.InAppMessageModule;
import app.di.factories.InAppMessageViewModelFactory;
import app.inappmessage.InAppMessageViewModelImpl;

public final class InAppMessageSubcomponentImpl implements AndroidInjector<InAppMessageFragment> {

  private final AppComponentImpl appComponentImpl;

  private final InAppMessageSubcomponentImpl inAppMessageFragmentSubcomponentImpl = this;

  private final InAppMessageModule inAppMessageModule;

  private final InAppMessageFragment fragmentInstance;

  /**
   * Nothing is built until the lambda is called, and each call makes a new
   * InAppMessageViewModelImpl.
   */
  public final app.di.internal.Provider<InAppMessageViewModelImpl> viewModelFactory;

  public InAppMessageSubcomponentImpl(AppComponentImpl appComponentImpl,
      InAppMessageModule inAppMessageModule, InAppMessageFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.inAppMessageModule = inAppMessageModule;
    this.fragmentInstance = fragmentInstance;

    // applicationScope is read as a plain field of the app component, while the other five
    // arguments come from providers at call time.
    viewModelFactory = () -> new InAppMessageViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        appComponentImpl.applicationScope,
        appComponentImpl.notificationRepositoryProvider.get(),
        appComponentImpl.eventBusProvider.get(),
        appComponentImpl.dataStoreProvider.get());
  }

  @Override
  public void inject(InAppMessageFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This uses the stored fragment, which dagger.android makes the same as instance. When and how
    // often the provider is called is left to InAppMessageViewModelFactory.
    instance.viewModel = InAppMessageViewModelFactory.provideInAppMessageViewModel(inAppMessageModule, this.fragmentInstance, this.viewModelFactory);
  }
}

package app.di.subcomponents;

import com.belriria.student.feature.in_app_message.InAppMessageFragment;
import dagger.android.AndroidInjector;
import app.di.factories.InAppMessageModule;
import factories.InAppMessageViewModelFactory;
import inappmessage.InAppMessageViewModelProvider;

public final class InAppMessageSubcomponentImpl implements AndroidInjector<InAppMessageFragment> {

  private final AppComponentImpl appComponentImpl;

  private final InAppMessageSubcomponentImpl inAppMessageFragmentSubcomponentImpl = this;

  private final InAppMessageModule inAppMessageModule;

  private final InAppMessageFragment fragmentInstance;

  public final InAppMessageViewModelProvider viewModelFactory;

  public InAppMessageSubcomponentImpl(AppComponentImpl appComponentImpl,
      InAppMessageModule inAppMessageModule, InAppMessageFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.inAppMessageModule = inAppMessageModule;
    this.fragmentInstance = fragmentInstance;

    viewModelFactory = new InAppMessageViewModelProvider(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.coroutineScopeProvider,
        appComponentImpl.notificationRepositoryProvider,
        appComponentImpl.eventBusProvider,
        appComponentImpl.analyticsProvider);
  }

  @Override
  public void inject(InAppMessageFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = InAppMessageViewModelFactory.provideInAppMessageViewModel(inAppMessageModule, this.fragmentInstance, this.viewModelFactory);
  }
}

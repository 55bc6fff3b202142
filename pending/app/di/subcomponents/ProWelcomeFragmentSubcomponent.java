package app.di.subcomponents;

import app.di.factories.ProWelcomeActivityViewModelFactory;
import app.di.factories.ProWelcomeModule;
import app.di.factories.ProWelcomeViewModelFactory;
import shop.ProWelcomeFlowPresenter;
import prowelcome.ProWelcomePresenter;

import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment;

import dagger.android.AndroidInjector;

public final class ProWelcomeFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ProWelcomeFragment fragment;

  private final ProWelcomeModule proWelcomeModule;

  private final ProWelcomeFragmentSubcomponent proWelcomeFragmentSubcomponentImpl = this;

  public final ProWelcomeFlowPresenter proWelcomeFlowPresenter;

  public final ProWelcomePresenter proWelcomePresenter;

  public ProWelcomeFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ProWelcomeModule proWelcomeModule, ProWelcomeFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.proWelcomeModule = proWelcomeModule;
    proWelcomePresenter = new ProWelcomePresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.proWelcomeStringProvider, appComponentImpl.eventBusProvider, appComponentImpl.appNotificationManagerProvider);
    proWelcomeFlowPresenter = new ProWelcomeFlowPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.loginTokenStore);
  }

  @Override
  public void inject(Object instance) {
    injectProWelcomeFragment((ProWelcomeFragment) instance);
  }

  private ProWelcomeFragment injectProWelcomeFragment(ProWelcomeFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = ProWelcomeViewModelFactory.provideProWelcomeViewModel(proWelcomeModule, fragment, proWelcomePresenter);
    instance.sharedViewModel = ProWelcomeActivityViewModelFactory.provideProWelcomeActivityViewModel(proWelcomeModule, fragment, proWelcomeFlowPresenter);
    instance.tracker = appComponentImpl.trackerProvider.get();
    return instance;
  }
}

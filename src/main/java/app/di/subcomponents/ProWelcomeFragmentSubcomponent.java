/*
 * Injects a ProWelcomeFragment with two view models and a tracker. The constructor sets up two
 * sources: a Provider lambda that builds a new ProWelcomeViewModelImpl on every get(), and one
 * ShopActivityInteractor created up front from unresolved app providers. inject passes the module,
 * the captured fragment and the lambda to ProWelcomeViewModelFactory for viewModel. It passes the
 * interactor to ProWelcomeActivityViewModelFactory for sharedViewModel, then fills tracker from
 * the feature flags provider.
 */
package app.di.subcomponents;

import app.di.factories.ProWelcomeActivityViewModelFactory;
import app.di.factories.ProWelcomeModule;
import app.di.factories.ProWelcomeViewModelFactory;
import app.di.internal.Provider;
import app.shop.ShopActivityInteractor;
import nav.prowelcome.ProWelcomeViewModelImpl;
import notification.AppNotificationManager;

import com.belriria.student.feature.billing.pro_welcome.ProWelcomeFragment;

import dagger.android.AndroidInjector;

public final class ProWelcomeFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ProWelcomeFragment fragment;

  private final ProWelcomeModule proWelcomeModule;

  private final ProWelcomeFragmentSubcomponent proWelcomeFragmentSubcomponentImpl = this;

  public final ShopActivityInteractor proWelcomeFlowPresenter;

  public final Provider<ProWelcomeViewModelImpl> proWelcomePresenter;

  public ProWelcomeFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ProWelcomeModule proWelcomeModule, ProWelcomeFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.proWelcomeModule = proWelcomeModule;
    // Each get() also creates a new AppNotificationManager from the application, so notification
    // helpers are not shared between view models.
    proWelcomePresenter = () -> new ProWelcomeViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.osVersionProvider.get(), appComponentImpl.eventBusProvider.get(), new AppNotificationManager(appComponentImpl.application));
    // This is built once per subcomponent, and its six providers are passed unresolved, so no
    // get() is called on them here.
    proWelcomeFlowPresenter = new ShopActivityInteractor(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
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
    // tracker receives whatever featureFlagsProvider returns at injection time, so each inject
    // call fetches it again.
    instance.tracker = appComponentImpl.featureFlagsProvider.get();
    return instance;
  }
}

/*
 * Sets up a NorriRioFragment. The constructor keeps a provider that builds a NorriRioViewModelImpl
 * from the exception recorder, user repository and event bus on each get. It also builds one
 * ShopActivityInteractor from six application providers. inject sets the activity injector and two
 * app-level values. It then passes the module, the fragment given at construction and those two
 * inputs to separate static factory methods for viewModel and sharedViewModel.
 */
package app.di.subcomponents;

import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import dagger.android.AndroidInjector;
import app.di.internal.Provider;
import norririo.NorriRioViewModelImpl;
import app.di.factories.NorriRioModule;
import app.di.factories.NorriRioViewModelFactory2;
import app.di.factories.NorriRioViewModelFactory;
import app.shop.ShopActivityInteractor;

public final class NorriRioFragmentSubcomponentImpl implements AndroidInjector<NorriRioFragment> {
  private final NorriRioFragmentSubcomponentImpl norriRioFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final NorriRioModule norriRioModule;

  private final NorriRioFragment norriRioFragment;

  public final Provider<NorriRioViewModelImpl> norriRioPresenter;

  public final ShopActivityInteractor norriRioViewModel;

  public NorriRioFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      NorriRioModule norriRioModuleParam,
      NorriRioFragment norriRioFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.norriRioModule = norriRioModuleParam;
    this.norriRioFragment = norriRioFragmentParam;
    // Dependencies are resolved inside the lambda on each get, not when the subcomponent is
    // created.
    this.norriRioPresenter = () -> new NorriRioViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.eventBusProvider.get());
    this.norriRioViewModel = new ShopActivityInteractor(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
  }

  @Override
  public void inject(NorriRioFragment fragment) {
    injectNorriRioFragment(fragment);
  }

  private NorriRioFragment injectNorriRioFragment(NorriRioFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = NorriRioViewModelFactory2.provideNorriRioViewModel(norriRioModule, norriRioFragment, norriRioPresenter);
    // NorriRioViewModelFactory2 fills viewModel from the presenter provider, while
    // NorriRioViewModelFactory fills sharedViewModel from the interactor. The numbered name
    // belongs to the first.
    instance.sharedViewModel = NorriRioViewModelFactory.norriRioViewModel(norriRioModule, norriRioFragment, norriRioViewModel);
    return instance;
  }
}

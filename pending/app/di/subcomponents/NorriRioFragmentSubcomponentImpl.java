package app.di.subcomponents;

import com.belriria.student.feature.billing.discount_success.NorriRioFragment;
import dagger.android.AndroidInjector;
import norririo.NorriRioPresenter;
import app.di.factories.NorriRioModule;
import factories.DiscountSuccessViewModelFactory_ProvideDiscountSuccessViewModelFactory;
import factories.DiscountSuccessViewModelFactory_ProvideDiscountSuccessViewModelFactory2;
import shop.DiscountSuccessViewModel;

public final class NorriRioFragmentSubcomponentImpl implements AndroidInjector<NorriRioFragment> {
  private final NorriRioFragmentSubcomponentImpl norriRioFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final NorriRioModule norriRioModule;

  private final NorriRioFragment norriRioFragment;

  public final NorriRioPresenter norriRioPresenter;

  public final DiscountSuccessViewModel norriRioViewModel;

  public NorriRioFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      NorriRioModule norriRioModuleParam,
      NorriRioFragment norriRioFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.norriRioModule = norriRioModuleParam;
    this.norriRioFragment = norriRioFragmentParam;
    this.norriRioPresenter = new NorriRioPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.eventBusProvider);
    this.norriRioViewModel = new DiscountSuccessViewModel(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorSessionProvider);
  }

  @Override
  public void inject(NorriRioFragment fragment) {
    injectNorriRioFragment(fragment);
  }

  private NorriRioFragment injectNorriRioFragment(NorriRioFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.timeLogger = appComponentImpl.timeLoggerProvider.get();
    instance.presenter = appComponentImpl.networkErrorDialogRecorderProvider.get();
    instance.viewModel = DiscountSuccessViewModelFactory_ProvideDiscountSuccessViewModelFactory.provideNorriRioViewModel(norriRioModule, norriRioFragment, norriRioPresenter);
    instance.sharedViewModel = DiscountSuccessViewModelFactory_ProvideDiscountSuccessViewModelFactory2.provideNorriRioViewModel(norriRioModule, norriRioFragment, norriRioViewModel);
    return instance;
  }
}

package app.di.subcomponents;

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import dagger.android.AndroidInjector;
import cyrodex.CyroDexPresenter;
import factories.DktOffboardingActivityViewModelFactory_ProvideDktOffboardingActivityViewModelFactory;
import app.di.factories.CyroDexModule;
import factories.DktOffboardingViewModelFactory_ProvideDktOffboardingViewModelFactory;
import veltarex.InstitutionalLoginHelper;

public final class CyroDexFragmentSubcomponentImpl implements AndroidInjector<CyroDexFragment> {
  private final CyroDexFragmentSubcomponentImpl cyroDexFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final CyroDexModule cyroDexModule;

  private final CyroDexFragment cyroDexFragment;

  public final CyroDexPresenter cyroDexPresenter;

  public final InstitutionalLoginHelper cyroDexViewModel;

  public CyroDexFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      CyroDexModule cyroDexModuleParam,
      CyroDexFragment cyroDexFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.cyroDexModule = cyroDexModuleParam;
    this.cyroDexFragment = cyroDexFragmentParam;
    this.cyroDexPresenter = new CyroDexPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
    this.cyroDexViewModel = new InstitutionalLoginHelper(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorSessionProvider);
  }

  @Override
  public void inject(CyroDexFragment fragment) {
    injectCyroDexFragment(fragment);
  }

  private CyroDexFragment injectCyroDexFragment(CyroDexFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.timeLogger = appComponentImpl.timeLoggerProvider.get();
    instance.presenter = appComponentImpl.networkErrorDialogRecorderProvider.get();
    instance.viewModel = DktOffboardingViewModelFactory_ProvideDktOffboardingViewModelFactory.provideCyroDexViewModel(cyroDexModule, cyroDexFragment, cyroDexPresenter);
    instance.navigator = DktOffboardingActivityViewModelFactory_ProvideDktOffboardingActivityViewModelFactory.provideCyroDexActivityViewModel(cyroDexModule, cyroDexFragment, cyroDexViewModel);
    return instance;
  }
}

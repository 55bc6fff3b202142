/*
 * Fills a CyroDexFragment's injected fields. The constructor prepares two inputs from
 * application-level providers: a provider that creates a CyroDexViewModelImpl on each get, and one
 * InstitutionalLoginHelper given the raw providers. inject sets the activity injector and two
 * app-level values. It then hands the module, the stored fragment and those inputs to two static
 * factory methods, which produce viewModel and navigator.
 */
package app.di.subcomponents;

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment;
import dagger.android.AndroidInjector;
import app.di.internal.Provider;
import cyrodex.CyroDexViewModelImpl;
import app.di.factories.CyroDexActivityViewModelFactory;
import app.di.factories.CyroDexModule;
import app.di.factories.CyroDexViewModelFactory;
import veltarex.InstitutionalLoginHelper;

public final class CyroDexFragmentSubcomponentImpl implements AndroidInjector<CyroDexFragment> {
  private final CyroDexFragmentSubcomponentImpl cyroDexFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final CyroDexModule cyroDexModule;

  private final CyroDexFragment cyroDexFragment;

  /**
   * Each get call builds a new CyroDexViewModelImpl and reads the exception recorder and user
   * repository at that moment, not at construction.
   */
  public final Provider<CyroDexViewModelImpl> cyroDexPresenter;

  public final InstitutionalLoginHelper cyroDexViewModel;

  public CyroDexFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      CyroDexModule cyroDexModuleParam,
      CyroDexFragment cyroDexFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.cyroDexModule = cyroDexModuleParam;
    this.cyroDexFragment = cyroDexFragmentParam;
    this.cyroDexPresenter = () -> new CyroDexViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get());
    // Built once per subcomponent, so repeated inject calls on it reuse the same helper. It
    // receives the providers themselves, not values taken from them.
    this.cyroDexViewModel = new InstitutionalLoginHelper(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
  }

  @Override
  public void inject(CyroDexFragment fragment) {
    injectCyroDexFragment(fragment);
  }

  private CyroDexFragment injectCyroDexFragment(CyroDexFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // Uses the fragment captured at construction rather than the instance argument, so inject must
    // be given that same fragment for the view model to be bound to it.
    instance.viewModel = CyroDexViewModelFactory.provideCyroDexViewModel(cyroDexModule, cyroDexFragment, cyroDexPresenter);
    instance.navigator = CyroDexActivityViewModelFactory.provideCyroDexActivityViewModel(cyroDexModule, cyroDexFragment, cyroDexViewModel);
    return instance;
  }
}

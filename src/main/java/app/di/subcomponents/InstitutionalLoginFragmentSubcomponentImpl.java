/*
 * Injects one InstitutionalLoginFragment with two view models. The constructor prepares a lazy
 * provider for the fragment's own InstitutionalLoginViewModelImpl and an InstitutionalLoginHelper
 * built from application providers. inject assigns the shared application fields. It then passes
 * the module and the stored fragment, together with either the provider or the helper, to two
 * separate factories for viewModel and sharedViewModel.
 */
package app.di.subcomponents;

import app.di.factories.InstitutionalLoginActivityViewModelFactory;
import app.di.factories.InstitutionalLoginModule;
import app.di.factories.InstitutionalLoginViewModelFactory;
import veltarex.InstitutionalLoginHelper;
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl;
import app.timer.TickerImpl;
import javax.inject.Provider;

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;

import dagger.android.AndroidInjector;

public final class InstitutionalLoginFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final InstitutionalLoginFragmentSubcomponentImpl institutionalLoginFragmentSubcomponentImpl;
    private final InstitutionalLoginModule institutionalLoginModule;
    private final InstitutionalLoginFragment instance;
    public final InstitutionalLoginHelper institutionalLoginHelper;
    public final Provider<InstitutionalLoginViewModelImpl> institutionalLoginPresenter;

    public InstitutionalLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, InstitutionalLoginModule institutionalLoginModule, InstitutionalLoginFragment institutionalLoginFragment) {
        this.institutionalLoginFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.institutionalLoginModule = institutionalLoginModule;
        this.instance = institutionalLoginFragment;
        // Every call to this lambda reads six application providers at call time and constructs a
        // new view-model impl with its own TickerImpl, so no dependency is fetched during
        // construction.
        this.institutionalLoginPresenter = () -> new InstitutionalLoginViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.authenticatorHelper.get(), appComponentImpl.subscriptionRepositoryProvider.get(), new TickerImpl(), appComponentImpl.authenticatorApiProvider.get(), appComponentImpl.dataStoreProvider.get());
        // Unlike the lambda above, the helper is created once, right here, and receives the
        // provider objects themselves, including eventBusProvider, which the view-model lambda
        // does not use.
        this.institutionalLoginHelper = new InstitutionalLoginHelper(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.authenticatorHelper);
    }

    @Override
    public final void inject(Object obj) {
        InstitutionalLoginFragment institutionalLoginFragment = (InstitutionalLoginFragment) obj;
        institutionalLoginFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        institutionalLoginFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        institutionalLoginFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        institutionalLoginFragment.viewModel = InstitutionalLoginViewModelFactory.provideInstitutionalLoginViewModel(this.institutionalLoginModule, this.instance, this.institutionalLoginPresenter);
        // sharedViewModel is built from the helper rather than from the lambda, so each inject
        // reuses the single helper made in the constructor.
        institutionalLoginFragment.sharedViewModel = InstitutionalLoginActivityViewModelFactory.provideInstitutionalLoginActivityViewModel(this.institutionalLoginModule, this.instance, this.institutionalLoginHelper);
    }
}

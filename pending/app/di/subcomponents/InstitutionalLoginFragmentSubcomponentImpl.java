package app.di.subcomponents;

import app.di.factories.InstitutionalLoginActivityViewModelFactory;
import app.di.factories.InstitutionalLoginModule;
import app.di.factories.InstitutionalLoginViewModelFactory;
import veltarex.InstitutionalLoginHelper;
import institutional.login.InstitutionalLoginPresenter;

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;

import dagger.android.AndroidInjector;

public final class InstitutionalLoginFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final InstitutionalLoginFragmentSubcomponentImpl institutionalLoginFragmentSubcomponentImpl;
    private final InstitutionalLoginModule institutionalLoginModule;
    private final InstitutionalLoginFragment instance;
    public final InstitutionalLoginHelper institutionalLoginHelper;
    public final InstitutionalLoginPresenter institutionalLoginPresenter;

    public InstitutionalLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, InstitutionalLoginModule institutionalLoginModule, InstitutionalLoginFragment institutionalLoginFragment) {
        this.institutionalLoginFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.institutionalLoginModule = institutionalLoginModule;
        this.instance = institutionalLoginFragment;
        this.institutionalLoginPresenter = new InstitutionalLoginPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.subscriptionRepositoryProvider, appComponentImpl.tickerProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.loginSession);
        this.institutionalLoginHelper = new InstitutionalLoginHelper(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.authenticatorApiProvider, appComponentImpl.dataStoreProvider, appComponentImpl.eventBusProvider, appComponentImpl.loginSession);
    }

    @Override
    public final void inject(Object obj) {
        InstitutionalLoginFragment institutionalLoginFragment = (InstitutionalLoginFragment) obj;
        institutionalLoginFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        institutionalLoginFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        institutionalLoginFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        institutionalLoginFragment.viewModel = InstitutionalLoginViewModelFactory.provideInstitutionalLoginViewModel(this.institutionalLoginModule, this.instance, this.institutionalLoginPresenter);
        institutionalLoginFragment.navigator = InstitutionalLoginActivityViewModelFactory.provideInstitutionalLoginActivityViewModel(this.institutionalLoginModule, this.instance, this.institutionalLoginHelper);
    }
}

/*
 * Injects one ThirdPartyLoginFragment. The constructor creates a single ThirdPartyLoginPresenter
 * from four application providers and factories. inject assigns the fragment's injector and two
 * shared application fields, then builds its view model through ThirdPartyLoginViewModelFactory
 * from the module, the stored fragment and that presenter.
 */
package app.di.subcomponents;

import app.di.factories.ThirdPartyLoginModule;
import app.di.factories.ThirdPartyLoginViewModelFactory;
import app.onboarding.thirdpartylogin.ThirdPartyLoginPresenter;

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;

import dagger.android.AndroidInjector;

public final class ThirdPartyLoginFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final ThirdPartyLoginFragmentSubcomponentImpl thirdPartyLoginFragmentSubcomponentImpl;
    private final ThirdPartyLoginModule thirdPartyLoginModule;
    private final ThirdPartyLoginFragment instance;
    public final ThirdPartyLoginPresenter thirdPartyLoginPresenter;

    public ThirdPartyLoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ThirdPartyLoginModule thirdPartyLoginModule, ThirdPartyLoginFragment thirdPartyLoginFragment) {
        this.thirdPartyLoginFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.thirdPartyLoginModule = thirdPartyLoginModule;
        this.instance = thirdPartyLoginFragment;
        // Only the providers and localeFactory are handed over here, so the presenter is made once
        // per subcomponent and reused by every inject call.
        this.thirdPartyLoginPresenter = new ThirdPartyLoginPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.dataStoreProvider, appComponentImpl.localeFactory);
    }

    @Override
    public final void inject(Object obj) {
        ThirdPartyLoginFragment thirdPartyLoginFragment = (ThirdPartyLoginFragment) obj;
        thirdPartyLoginFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        thirdPartyLoginFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        thirdPartyLoginFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // The fragment stored at construction, not obj, goes to the factory, so inject is expected
        // to receive the fragment this subcomponent was created for.
        thirdPartyLoginFragment.viewModel = ThirdPartyLoginViewModelFactory.provideThirdPartyLoginViewModel(this.thirdPartyLoginModule, this.instance, this.thirdPartyLoginPresenter);
    }
}

/*
 * Builds the injector for a ThirdPartyLoginFragment. Each create call casts its argument, creates
 * a fresh ThirdPartyLoginModule and returns a ThirdPartyLoginFragmentSubcomponentImpl that shares
 * the application component's providers, so all such fragments draw from one set of providers.
 */
package app.di.subcomponents;

import app.di.factories.ThirdPartyLoginModule;

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment;

import dagger.android.AndroidInjector;

public final class ThirdPartyLoginFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ThirdPartyLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new ThirdPartyLoginFragmentSubcomponentImpl(this.appComponentImpl, new ThirdPartyLoginModule(), (ThirdPartyLoginFragment) obj);
    }
}

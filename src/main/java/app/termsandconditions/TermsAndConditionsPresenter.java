/*
 * Builds a TermsAndConditionsViewModelImpl on each get() call from seven providers held since
 * construction: an exception recorder, the user repository, four URL strings and the analytics
 * data store. Each get() calls every provider and constructs a new view model from what they
 * return.
 */
package app.termsandconditions;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class TermsAndConditionsPresenter implements Factory<TermsAndConditionsViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final javax.inject.Provider<String> termsAndConditionsUrlProvider;
    private final javax.inject.Provider<String> privacyPolicyUrlProvider;
    private final javax.inject.Provider<String> publicAdministrationTaCUrlProvider;
    private final javax.inject.Provider<String> publicAdministrationPPUrlProvider;
    private final Provider<DataStore> analyticsProvider;

    /**
     * The raw Provider parameters are assigned in argument order. Four of them supply Strings, so
     * a swapped argument would still compile but mix up the URLs.
     */
    public TermsAndConditionsPresenter(
            Provider provider,
            Provider provider2,
            javax.inject.Provider provider3,
            javax.inject.Provider provider4,
            javax.inject.Provider provider5,
            javax.inject.Provider provider6,
            Provider provider7
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.termsAndConditionsUrlProvider = provider3;
        this.privacyPolicyUrlProvider = provider4;
        this.publicAdministrationTaCUrlProvider = provider5;
        this.publicAdministrationPPUrlProvider = provider6;
        this.analyticsProvider = provider7;
    }

    @Override // app.di.internal.Factory
    public TermsAndConditionsViewModelImpl get() {
        // The four string arguments share a type. Their position, in the same order as the fields,
        // is the only thing telling the terms, privacy and public-administration URLs apart.
        return new TermsAndConditionsViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.termsAndConditionsUrlProvider.get(),
                this.privacyPolicyUrlProvider.get(),
                this.publicAdministrationTaCUrlProvider.get(),
                this.publicAdministrationPPUrlProvider.get(),
                this.analyticsProvider.get()
        );
    }
}

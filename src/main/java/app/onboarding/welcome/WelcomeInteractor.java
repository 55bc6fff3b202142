/*
 * Creates a WelcomeViewModelImpl each time get is called. Three of its arguments come from
 * providers that are asked for their value at that moment, and the locale factory is passed
 * through unchanged.
 */
package app.onboarding.welcome;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.LocaleFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class WelcomeInteractor implements Factory<WelcomeViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<DataStore> analyticsProvider;
    private final LocaleFactory currentLanguageCodeProvider;

    /**
     * The parameters are raw Provider types, so the compiler does not check what they hold;
     * callers must pass them in this order: exception recorder, user repository, analytics store,
     * then the locale factory.
     */
    public WelcomeInteractor(
            Provider provider,
            Provider provider2,
            Provider provider3,
            LocaleFactory provider4
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.analyticsProvider = provider3;
        this.currentLanguageCodeProvider = provider4;
    }

    @Override // app.di.internal.Factory
    public WelcomeViewModelImpl get() {
        // Only the three providers are resolved here; the locale factory goes to the view model as
        // is, so nothing is read from it at construction.
        return new WelcomeViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.analyticsProvider.get(),
                this.currentLanguageCodeProvider
        );
    }
}

/*
 * Builds a new ThirdPartyLoginViewModelImpl on every get call. The crash recorder, user repository
 * and analytics store are taken from their providers at that moment. The language code factory is
 * handed over through DoubleCheck.lazy, so the view model resolves it only on first use and then
 * keeps that one value.
 */
package app.onboarding.thirdpartylogin;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.LocaleFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginViewModelImpl;
import dagger.internal.DoubleCheck;

public final class ThirdPartyLoginPresenter implements Factory<ThirdPartyLoginViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<DataStore> analyticsProvider;
    /**
     * This field is a LocaleFactory rather than a Provider because get passes it on only in
     * wrapped form and never calls it directly.
     */
    private final LocaleFactory currentLanguageCodeProvider;

    /**
     * The three untyped providers must be given in the order crash recorder, user repository,
     * analytics, because get relies on that order when it passes them on.
     */
    public ThirdPartyLoginPresenter(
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
    public ThirdPartyLoginViewModelImpl get() {
        return new ThirdPartyLoginViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.analyticsProvider.get(),
                DoubleCheck.lazy(this.currentLanguageCodeProvider)
        );
    }
}

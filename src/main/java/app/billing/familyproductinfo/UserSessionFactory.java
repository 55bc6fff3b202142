/*
 * Dependency-injection factory that builds a new FamilyProductInfoViewModelImpl on every get call,
 * resolving the exception recorder and user repository from their providers at that moment rather
 * than at construction.
 */
package app.billing.familyproductinfo;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class UserSessionFactory implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public UserSessionFactory(Provider<ExceptionRecorder> provider, Provider<UserRepository> provider2) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    @Override // app.di.internal.Factory
    public Object get() {
        return new FamilyProductInfoViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get());
    }
}

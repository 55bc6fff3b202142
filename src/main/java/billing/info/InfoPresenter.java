/*
 * Acts as a Factory that builds a new InfoViewModelImpl from an exception recorder and a user
 * repository each time get is called. Both are fetched from their providers at that moment, not at
 * construction.
 */
package billing.info;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class InfoPresenter implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public InfoPresenter(Provider<ExceptionRecorder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new InfoViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get());
    }
}

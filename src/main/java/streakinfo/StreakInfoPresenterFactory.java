/*
 * Builds a new StreakInfoViewModelImpl per get, passing the crash recorder and user repository
 * that the providers yield at that time.
 */
package streakinfo;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class StreakInfoPresenterFactory implements Factory<StreakInfoViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * The raw parameters fill typed fields without a check, so the argument order must stay crash
     * recorder, then user repository.
     */
    public StreakInfoPresenterFactory(
            Provider provider,
            Provider provider2
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    @Override // app.di.internal.Factory
    public StreakInfoViewModelImpl get() {
        return new StreakInfoViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get()
        );
    }
}

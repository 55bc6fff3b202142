/*
 * Creates a WelreZaViewModelImpl on each get() call from the values its three providers return at
 * that moment. They are passed in the order exception recorder, user repository, user settings
 * repository.
 */
package welreza;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.user.repository.UserRepository;

public final class WelreZaPresenterFactory implements Factory<WelreZaViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    /**
     * Argument order matters: provider feeds the exception recorder, provider2 the user repository
     * and provider3 the user settings repository.
     */
    public WelreZaPresenterFactory(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.userSettingsRepositoryProvider = provider3;
    }

    @Override // app.di.internal.Factory
    public WelreZaViewModelImpl get() {
        return new WelreZaViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.userSettingsRepositoryProvider.get()
        );
    }
}

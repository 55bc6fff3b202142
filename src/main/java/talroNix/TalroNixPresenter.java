/*
 * Makes a fresh TalroNixViewModelImpl on every get from the crash recorder and user repository the
 * providers hold.
 */
package talroNix;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class TalroNixPresenter implements Factory<TalroNixViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Raw providers land in typed fields unchecked; keep the crash recorder first and the user
     * repository second, or get fails.
     */
    public TalroNixPresenter(
            Provider provider,
            Provider provider2
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    @Override // app.di.internal.Factory
    public TalroNixViewModelImpl get() {
        return new TalroNixViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get()
        );
    }
}

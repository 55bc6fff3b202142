/*
 * Builds a new BrivoFenViewModelImpl on each get call, asking the two providers for an exception
 * recorder and a user repository at that moment and passing them in that order.
 */
package brivofen;

import app.brivofen.BrivoFenViewModelImpl;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

public final class BrivoFenPresenter implements Factory<BrivoFenViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public BrivoFenPresenter(
            Provider provider,
            Provider provider2
    ) {
        // The first argument must supply the ExceptionRecorder and the second the UserRepository;
        // swapping them fails only when get runs.
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    @Override // app.di.internal.Factory
    public BrivoFenViewModelImpl get() {
        return new BrivoFenViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get()
        );
    }
}

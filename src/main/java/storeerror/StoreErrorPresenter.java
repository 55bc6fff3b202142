/*
 * Factory whose get builds a new StoreErrorViewModelImpl each time, reading the crash recorder and
 * user repository providers at that moment.
 */
package storeerror;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import com.belriria.student.feature.billing.store_error.StoreErrorViewModelImpl;

public final class StoreErrorPresenter implements Factory<StoreErrorViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public StoreErrorPresenter(Provider<ExceptionRecorder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override // app.di.internal.Factory
    public StoreErrorViewModelImpl get() {
        // Arguments go in the view model's constructor order; the providers are read on each call,
        // so nothing is cached between view models.
        return new StoreErrorViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get());
    }
}

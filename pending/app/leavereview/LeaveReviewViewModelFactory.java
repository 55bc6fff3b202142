/*
 * Builds a LeaveReviewViewModel on demand from three injected providers, which the constructor
 * stores and get() reads each time it is called. Because Factory is used raw, get() returns
 * Object.
 */
package app.leavereview;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import analytics.DataStore;
import app.user.repository.UserRepository;
import com.belriria.student.feature.analytics.leave_review.LeaveReviewViewModel;

public final class LeaveReviewViewModelFactory implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<DataStore> analyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameter order differs from field order, with analytics last.
     */
    public LeaveReviewViewModelFactory(Provider<ExceptionRecorder> crashlyticsProvider,
                                       Provider<UserRepository> userRepositoryProvider,
                                       Provider<DataStore> analyticsProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Each call asks the providers again and returns a new view model.
        return new LeaveReviewViewModel(crashlyticsProvider.get(), userRepositoryProvider.get(),
                analyticsProvider.get());
    }
}

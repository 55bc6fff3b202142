/*
 * Creates an ExpressionListViewModel from seven providers, one per constructor argument. The
 * constructor only stores them. Each get() call resolves every provider once, in the order the
 * view model lists its parameters, and returns a new view model, so this factory caches nothing
 * between calls.
 */
package expressionlist;

import analytics.Analytics;
import app.crashlytics.ExceptionRecorder;
import app.expression.repository.ExpressionRepository;
import app.timer.LearningTimer;
import app.user.repository.UserRepository;
import app.di.internal.Factory;
import app.di.internal.Provider;
import datetime.DateTimeProvider;
import haptics.Vibrator2;

public final class DashboardFactory implements Factory<ExpressionListViewModel> {
    private final Provider<DateTimeProvider> dateTimeProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<ExpressionRepository> expressionRepositoryProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Vibrator2> vibratorProvider;
    private final Provider<LearningTimer> learningTimerProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameters come in the same order as the view model's constructor arguments, while the
     * fields are declared in a different order; the assignments match by name.
     */
    public DashboardFactory(Provider<ExceptionRecorder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<DateTimeProvider> dateTimeProvider, Provider<ExpressionRepository> expressionRepositoryProvider, Provider<LearningTimer> learningTimerProvider, Provider<Analytics> analyticsProvider, Provider<Vibrator2> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.expressionRepositoryProvider = expressionRepositoryProvider;
        this.learningTimerProvider = learningTimerProvider;
        this.analyticsProvider = analyticsProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public ExpressionListViewModel get() {
        // A provider that throws stops the build before the view model exists, and the providers
        // after it in the argument list are not resolved.
        return new ExpressionListViewModel(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.dateTimeProvider.get(), this.expressionRepositoryProvider.get(), this.learningTimerProvider.get(), this.analyticsProvider.get(), this.vibratorProvider.get());
    }
}

/*
 * Builds a new StreakCountDownSchedulerImpl on each get() call from seven stored providers and
 * resolves none of them until then. Two of the providers have the same Scheduler type, so only
 * their position tells the constructed object which is the count-down scheduler and which is the
 * clear scheduler.
 */
package w8;

import app.streak.ContextFactory;
import app.streak.StreakWidgetPrefs;
import app.streak2.StreakCalculator;
import app.streak2.StreakRolloverParser;
import app.timer.TimeSource;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;
import scheduling.Scheduler;

/**
 * Creates {@link StreakCountDownSchedulerImpl} instances from the injected providers.
 */
public final class ExerciseSessionTracker implements Factory {
    private final Provider<Scheduler> countDownSchedulerProvider;
    private final Provider<Scheduler> countDownClearSchedulerProvider;
    private final Provider<StreakRolloverParser> streakRolloverParserProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<StreakCalculator> rolloverCalculatorProvider;
    private final Provider<TimeSource> timeProvider;
    private final Provider<StreakWidgetPrefs> streakPrefsProvider;

    public ExerciseSessionTracker(Provider countDownSchedulerProvider,
            Provider countDownClearSchedulerProvider, Provider streakRolloverParserProvider,
            Provider userRepositoryProvider, Provider rolloverCalculatorProvider, Provider timeProvider,
            ContextFactory streakPrefsProvider) {
        // The cast goes through a raw Provider so any Provider can be stored as a
        // Provider<Scheduler> without a compile error, and the element type is not checked.
        this.countDownSchedulerProvider = (Provider<Scheduler>) (Provider) countDownSchedulerProvider;
        this.countDownClearSchedulerProvider = (Provider<Scheduler>) (Provider) countDownClearSchedulerProvider;
        this.streakRolloverParserProvider = streakRolloverParserProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.rolloverCalculatorProvider = rolloverCalculatorProvider;
        this.timeProvider = timeProvider;
        // This is assigned without a cast, which compiles only because ContextFactory is itself
        // assignable to Provider.
        this.streakPrefsProvider = streakPrefsProvider;
    }

    @Override
    public final Object get() {
        // The two Scheduler values share a type, so swapping their order here would still compile.
        return new StreakCountDownSchedulerImpl(this.countDownSchedulerProvider.get(), this.countDownClearSchedulerProvider.get(), this.streakRolloverParserProvider.get(), this.userRepositoryProvider.get(), this.rolloverCalculatorProvider.get(), this.timeProvider.get(), this.streakPrefsProvider.get());
    }
}

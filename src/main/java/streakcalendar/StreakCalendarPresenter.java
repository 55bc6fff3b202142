/*
 * Factory that makes a StreakCalendarViewModel on each get from the crash recorder and user
 * repository providers.
 */
package streakcalendar;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.streak3.StreakCalendarViewModel;
import app.user.repository.UserRepository;

public final class StreakCalendarPresenter implements Factory<StreakCalendarViewModel> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Untyped providers are stored as given: the first must yield the ExceptionRecorder and the
     * second the UserRepository, or building the view model fails.
     */
    public StreakCalendarPresenter(
            Provider provider,
            Provider provider2
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
    }

    @Override // app.di.internal.Factory
    public StreakCalendarViewModel get() {
        return new StreakCalendarViewModel(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get()
        );
    }
}

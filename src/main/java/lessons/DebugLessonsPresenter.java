/*
 * Builds a DebugLessonsViewModelImpl from three injected providers. Each get() call reads every
 * provider again and constructs a new view model, so no instance is held here between calls.
 */
package lessons;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.model.Environment;
import app.user.repository.UserRepository;
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl;

public final class DebugLessonsPresenter implements Factory<DebugLessonsViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<Environment> flavorProvider;

    /**
     * The raw Provider parameters are stored unchecked into typed fields, so a provider of the
     * wrong type shows up only when get() uses its value.
     */
    public DebugLessonsPresenter(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.flavorProvider = provider3;
    }

    @Override // app.di.internal.Factory
    public DebugLessonsViewModelImpl get() {
        return new DebugLessonsViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.flavorProvider.get()
        );
    }
}

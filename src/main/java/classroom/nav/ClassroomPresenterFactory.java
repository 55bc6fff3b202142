/*
 * Builds a new ClassroomViewModelImpl on every get call from the three providers held since
 * construction. The view model's constructor takes them in order: exception recorder, user
 * repository, then the ExpressionListStreams instance that the field calls the learning timer.
 */
package classroom.nav;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;

public final class ClassroomPresenterFactory implements Factory<ClassroomViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ExpressionListStreams> learningTimerProvider;

    public ClassroomPresenterFactory(
            Provider<ExceptionRecorder> provider,
            Provider<UserRepository> provider2,
            Provider<ExpressionListStreams> provider3
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.learningTimerProvider = provider3;
    }

    @Override // app.di.internal.Factory
    public ClassroomViewModelImpl get() {
        // Each provider is asked again at every get, so whether two view models share an instance
        // depends on the providers, not on this factory.
        return new ClassroomViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.learningTimerProvider.get()
        );
    }
}

/*
 * Creates a PracticeViewModelImpl on demand from three stored providers, asking each for a value
 * on every get call and passing the results to a new view model.
 */
package practice.flow;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;

public final class PracticePresenter implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ExpressionListStreams> learningTimerProvider;

    public PracticePresenter(
            Provider<ExceptionRecorder> crashlyticsProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ExpressionListStreams> learningTimerProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.learningTimerProvider = learningTimerProvider;
    }

    /**
     * No instance is kept, so every call yields a separate view model; the Object return type
     * leaves the cast to the caller.
     */
    @Override
    public final Object get() {
        ExceptionRecorder crashlytics = crashlyticsProvider.get();
        UserRepository userRepository = userRepositoryProvider.get();
        // The ExpressionListStreams value becomes the view model's third argument.
        ExpressionListStreams timerStreams = learningTimerProvider.get();
        return new PracticeViewModelImpl(crashlytics, userRepository, timerStreams);
    }
}

/*
 * Creates a DashboardViewModelImpl on demand: the constructor stores six providers, and each get
 * call asks every provider for a value and passes the results to a new view model. Nothing is
 * cached between calls, so whether two view models share dependencies depends only on what each
 * provider returns.
 */
package app.dashboard;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.event.bus.EventBus;
import app.model.Environment;
import app.user.repository.UserRepository;
import classroom.ClassroomRepository;
import haptics.Vibrator2;

public final class PracticeFeedPresenter implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ClassroomRepository> classroomRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Supplies the Environment value that the view model receives as its fifth argument.
     */
    private final Provider<Environment> flavorProvider;
    private final Provider<Vibrator2> vibratorProvider;

    public PracticeFeedPresenter(
            Provider<ExceptionRecorder> crashlyticsProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ClassroomRepository> classroomRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Environment> flavorProvider,
            Provider<Vibrator2> vibratorProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.classroomRepositoryProvider = classroomRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.flavorProvider = flavorProvider;
        this.vibratorProvider = vibratorProvider;
    }

    /**
     * Each call builds a new DashboardViewModelImpl; the return type is Object, so callers must
     * cast the result.
     */
    @Override
    public final Object get() {
        // Providers are asked in the same order the view model constructor takes them: recorder,
        // user repository, classroom repository, event bus, environment, vibrator.
        ExceptionRecorder crashlytics = crashlyticsProvider.get();
        UserRepository userRepository = userRepositoryProvider.get();
        ClassroomRepository classroomRepository = classroomRepositoryProvider.get();
        EventBus eventBus = eventBusProvider.get();
        Environment flavor = flavorProvider.get();
        Vibrator2 vibrator = vibratorProvider.get();
        return new DashboardViewModelImpl(crashlytics, userRepository, classroomRepository, eventBus, flavor, vibrator);
    }
}

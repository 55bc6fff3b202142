/*
 * Builds a new AssignmentsViewModelImpl each time get() is called, drawing one value from each of
 * eight stored providers. The constructor only stores the providers, so no dependency is resolved
 * until get() runs, and each get() asks every provider again; whether that yields fresh or shared
 * objects is up to each provider.
 */
package assignments;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.AssignmentPagingSourceFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.event.bus.EventBus;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;
import analytics.DataStore;
import assignment.Assignment;
import datetime.DateTimeProvider;
import lesson.LessonRepository;
import app.pager.Pager;

import java.util.List;

/**
 * Creates {@link AssignmentsViewModelImpl} instances from the injected providers.
 */
public final class AssignmentsViewModelFactoryImpl implements Factory {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<LessonRepository> lessonRepositoryProvider;
    private final Provider<DateTimeProvider> dateTimeProvider;
    private final Provider<ExpressionListStreams> learningTimerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<DataStore> analyticsProvider;
    private final Provider<Pager<List<Assignment>>> pagerProvider;

    /**
     * The parameters are raw Provider types assigned to typed fields without checks, so a provider
     * of the wrong type is not caught here.
     */
    public AssignmentsViewModelFactoryImpl(Provider crashlyticsProvider, Provider userRepositoryProvider,
            Provider lessonRepositoryProvider, Provider dateTimeProvider, Provider learningTimerProvider,
            Provider eventBusProvider, Provider analyticsProvider, AssignmentPagingSourceFactory pagerProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.lessonRepositoryProvider = lessonRepositoryProvider;
        this.dateTimeProvider = dateTimeProvider;
        this.learningTimerProvider = learningTimerProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
        // The paging source factory is cast to a raw Provider, and if the passed object is not a
        // Provider this throws ClassCastException during construction.
        this.pagerProvider = (Provider) pagerProvider;
    }

    @Override
    public final Object get() {
        // Provider results are passed positionally in the order the fields are declared.
        return new AssignmentsViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.lessonRepositoryProvider.get(), this.dateTimeProvider.get(), this.learningTimerProvider.get(), this.eventBusProvider.get(), this.analyticsProvider.get(), this.pagerProvider.get());
    }
}

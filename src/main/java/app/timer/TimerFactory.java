/*
 * Builds a LearningTimerImpl from six providers covering the user API, user repository, coroutine
 * scope, ticker, event bus and time source. Each get() call resolves all six once and returns a
 * new timer, so this factory itself keeps no timer between calls.
 */
package app.timer;

import api.UserApi;
import app.event.bus.EventBus;
import app.user.repository.UserRepository;
import app.di.internal.Factory;
import app.di.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class TimerFactory implements Factory<LearningTimerImpl> {
    private final Provider<UserApi> userApiProvider;
    /**
     * Supplies the TimeSource passed as the timer's last constructor argument.
     */
    private final Provider<TimeSource> currentTimeProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Ticker> tickerProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Parameter order matches the LearningTimerImpl constructor, which get() follows when
     * resolving providers.
     */
    public TimerFactory(Provider<UserApi> userApiProvider, Provider<UserRepository> userRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<Ticker> tickerProvider, Provider<EventBus> eventBusProvider, Provider<TimeSource> currentTimeProvider) {
        this.userApiProvider = userApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.tickerProvider = tickerProvider;
        this.eventBusProvider = eventBusProvider;
        this.currentTimeProvider = currentTimeProvider;
    }

    @Override
    public LearningTimerImpl get() {
        return new LearningTimerImpl(this.userApiProvider.get(), this.userRepositoryProvider.get(), this.coroutineScopeProvider.get(), this.tickerProvider.get(), this.eventBusProvider.get(), this.currentTimeProvider.get());
    }
}

/*
 * Factory holding six providers that, on each get, draws one value from each provider and builds a
 * fresh view model from them. Nothing is cached, so every call yields a new instance and a new set
 * of provider lookups. Two of the constructor parameters arrive as concrete types and are cast to
 * Provider.
 */
package app.drariria;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;

public final class SettingsViewModelFactory implements Factory {

    private final Provider<ExceptionRecorder> crashlyticsProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    private final Provider<ExpressionListStreams> learningTimerProvider;

    private final Provider<DataStore> analyticsProvider;

    public SettingsViewModelFactory(Provider crashlytics,
                                    Provider userRepository,
                                    ImageLoader appSettingsRepository,
                                    UserSettingsRepositoryFactory userSettingsRepository,
                                    Provider learningTimer,
                                    Provider analytics) {
        this.crashlyticsProvider = crashlytics;
        this.userRepositoryProvider = userRepository;
        // ImageLoader and UserSettingsRepositoryFactory are cast to Provider here; an instance
        // that does not implement Provider throws ClassCastException at construction.
        this.appSettingsRepositoryProvider = (Provider) appSettingsRepository;
        this.userSettingsRepositoryProvider = (Provider) userSettingsRepository;
        this.learningTimerProvider = learningTimer;
        this.analyticsProvider = analytics;
    }

    @Override
    public final Object get() {
        // Arguments follow the view model constructor's order: recorder, user repository, app
        // settings, user settings, timer streams and analytics. The providers are queried in that
        // same order.
        return new DrariRiaViewModelImpl(crashlyticsProvider.get(),
                userRepositoryProvider.get(),
                appSettingsRepositoryProvider.get(),
                userSettingsRepositoryProvider.get(),
                learningTimerProvider.get(),
                analyticsProvider.get()
        );
    }
}

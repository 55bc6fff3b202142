/*
 * Dagger factory that builds a new PracticeExpressionsViewModelImpl on every get call, using the
 * eight injected providers. Each get asks every provider again, so whether two view models share a
 * dependency depends on how each provider is scoped. The constructor takes untyped providers and
 * binds them by position, so the argument order must match the fields they feed. A provider that
 * returns the wrong type is not caught at construction; it fails with a ClassCastException when
 * get passes its value to the view model.
 */
package app.practice.expressions;

import app.crashlytics.ExceptionRecorder;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.expression.repository.ExpressionRepository;
import app.model.Environment;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;

import analytics.DataStore;
import datetime.DateTimeProvider;

public final class PracticeExpressionsPresenter implements dagger.internal.Factory {
    private final dagger.internal.Provider<ExceptionRecorder> crashlyticsProvider;
    private final dagger.internal.Provider<DataStore> analyticsProvider;
    private final dagger.internal.Provider<DateTimeProvider> dateTimeProvider;
    private final dagger.internal.Provider<Environment> flavorProvider;
    private final dagger.internal.Provider<UserSettingsRepository> userSettingsRepositoryProvider;
    private final dagger.internal.Provider<UserRepository> userRepositoryProvider;
    private final dagger.internal.Provider<ExpressionRepository> expressionRepositoryProvider;
    private final dagger.internal.Provider<ExpressionListStreams> learningTimerProvider;

    @Override
    public Object get() {
        // These arguments follow the constructor's parameter order, not the field declaration
        // order above, and each must match the view model constructor's positions.
        return new PracticeExpressionsViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.dateTimeProvider.get(), this.learningTimerProvider.get(), this.flavorProvider.get(), this.expressionRepositoryProvider.get(), this.userSettingsRepositoryProvider.get(), this.analyticsProvider.get());
    }

    public PracticeExpressionsPresenter(dagger.internal.Provider provider, dagger.internal.Provider provider2, dagger.internal.Provider provider3, dagger.internal.Provider provider4, dagger.internal.Provider provider5, dagger.internal.Provider provider6, UserSettingsRepositoryFactory userSettingsRepositoryFactory, dagger.internal.Provider provider7) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.dateTimeProvider = provider3;
        this.learningTimerProvider = provider4;
        this.flavorProvider = provider5;
        this.expressionRepositoryProvider = provider6;
        // Wraps the settings factory in a lambda so the repository is fetched, and cast, only when
        // get runs.
        this.userSettingsRepositoryProvider = () -> (UserSettingsRepository) userSettingsRepositoryFactory.get();
        this.analyticsProvider = provider7;
    }
}

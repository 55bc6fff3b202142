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

public final class PracticeExpressionsPresenter implements Rb.b_2 {
    private final Rb.d_2<ExceptionRecorder> crashlyticsProvider;
    private final Rb.d_2<DataStore> analyticsProvider;
    private final Rb.d_2<DateTimeProvider> dateTimeProvider;
    private final Rb.d_2<Environment> flavorProvider;
    private final Rb.d_2<UserSettingsRepository> userSettingsRepositoryProvider;
    private final Rb.d_2<UserRepository> userRepositoryProvider;
    private final Rb.d_2<ExpressionRepository> expressionRepositoryProvider;
    private final Rb.d_2<ExpressionListStreams> learningTimerProvider;

    @Override
    public Object get() {
        return new PracticeExpressionsViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.dateTimeProvider.get(), this.learningTimerProvider.get(), this.flavorProvider.get(), this.expressionRepositoryProvider.get(), this.userSettingsRepositoryProvider.get(), this.analyticsProvider.get());
    }

    public PracticeExpressionsPresenter(Rb.d_2 provider, Rb.d_2 provider2, Rb.d_2 provider3, Rb.d_2 provider4, Rb.d_2 provider5, Rb.d_2 provider6, UserSettingsRepositoryFactory userSettingsRepositoryFactory, Rb.d_2 provider7) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.dateTimeProvider = provider3;
        this.learningTimerProvider = provider4;
        this.flavorProvider = provider5;
        this.expressionRepositoryProvider = provider6;
        this.userSettingsRepositoryProvider = (Rb.d_2<UserSettingsRepository>) (Rb.d_2) userSettingsRepositoryFactory;
        this.analyticsProvider = provider7;
    }
}

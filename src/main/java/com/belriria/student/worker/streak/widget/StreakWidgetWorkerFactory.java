/*
 * Assembles the nested streak-widget worker factory from six providers. The constructor only
 * stores them, and get() resolves all six in one pass and hands the results over in a fixed order:
 * settings, user, rollover parser, widget state, scheduler, refresher. Creating the dependencies
 * is therefore deferred until get() runs.
 */
package com.belriria.student.worker.streak.widget;

import app.settings.ImageLoader;

import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import app.streak2.StreakRolloverParser;
import rules.StreakWidgetStateProvider;
import scheduling.Scheduler;
import app.di.streak.StreakWidgetRefresher;
import app.di.streak.StreakWidgetRefresherFactory;
import app.inject.work.WorkManagerFactory;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakWidgetWorkerFactory implements Factory {
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<StreakRolloverParser> streakRolloverParserProvider;
    private final Provider<StreakWidgetStateProvider> streakWidgetStateProvider;
    private final Provider<Scheduler> workSchedulerProvider;
    private final Provider<StreakWidgetRefresher> streakWidgetRefresherProvider;

    /**
     * Three parameters arrive typed as ImageLoader, WorkManagerFactory and
     * StreakWidgetRefresherFactory. They are used only as providers, through the casts below.
     */
    public StreakWidgetWorkerFactory(ImageLoader appSettingsRepositoryProvider, Provider userRepositoryProvider, Provider streakRolloverParserProvider, Provider streakWidgetState, WorkManagerFactory workSchedulerProvider, StreakWidgetRefresherFactory streakWidgetRefresherProvider) {
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.streakRolloverParserProvider = streakRolloverParserProvider;
        this.streakWidgetStateProvider = streakWidgetState;
        // The WorkManagerFactory argument is stored as the Scheduler provider. The raw cast checks
        // only that it is a Provider, so a result of the wrong type raises ClassCastException only
        // when get() passes it on.
        this.workSchedulerProvider = (Provider<Scheduler>) (Provider) workSchedulerProvider;
        this.streakWidgetRefresherProvider = (Provider<StreakWidgetRefresher>) (Provider) streakWidgetRefresherProvider;
    }

    @Override
    public final Object get() {
        return new StreakWidgetWorker.StreakWidgetWorkerFactory(
                this.appSettingsRepositoryProvider.get(),
                this.userRepositoryProvider.get(),
                this.streakRolloverParserProvider.get(),
                this.streakWidgetStateProvider.get(),
                this.workSchedulerProvider.get(),
                this.streakWidgetRefresherProvider.get());
    }
}

package com.belriria.student.worker.verify_pending_purchase;

import app.settings.ImageLoader;

import app.billing.ProductRepositoryImpl2;
import app.billing.ProductRepository;
import app.user.repository.UserRepository;
import app.crashlytics.ExceptionRecorder;
import analytics.DataStore;
import app.settings.AppSettingsRepository;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class VerifyPendingPurchaseWorkerFactory implements Factory {
    private final Provider<ProductRepository> productRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<DataStore> analyticsProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    public VerifyPendingPurchaseWorkerFactory(ImageLoader appSettingsRepositoryProvider, ProductRepositoryImpl2 productRepositoryProvider, Provider userRepositoryProvider, Provider crashlyticsProvider, Provider analyticsProvider) {
        this.productRepositoryProvider = (Provider<ProductRepository>) (Provider) productRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.analyticsProvider = analyticsProvider;
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new VerifyPendingPurchaseWorker.VerifyPendingPurchaseWorkerFactory(
                this.productRepositoryProvider,
                this.userRepositoryProvider,
                this.crashlyticsProvider,
                this.analyticsProvider.get(),
                this.appSettingsRepositoryProvider.get());
    }
}

/*
 * Creates the nested pending-purchase verification worker factory from a mix of eager and deferred
 * dependencies. Analytics and settings are resolved on each get() call. The product, user and
 * exception-recording providers are wrapped so that they are resolved only when the worker factory
 * first uses them.
 */
package com.belriria.student.worker.verify_pending_purchase;

import app.settings.ImageLoader;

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

    /**
     * Only the settings argument has a non-Provider static type; it is cast below like the product
     * provider.
     */
    public VerifyPendingPurchaseWorkerFactory(ImageLoader appSettingsRepositoryProvider, Provider productRepositoryProvider, Provider userRepositoryProvider, Provider crashlyticsProvider, Provider analyticsProvider) {
        this.productRepositoryProvider = (Provider<ProductRepository>) (Provider) productRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.crashlyticsProvider = crashlyticsProvider;
        this.analyticsProvider = analyticsProvider;
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // DoubleCheck.lazy wraps each provider in a Lazy that calls get() at most once, on first
        // access, and then caches the result. A fresh Lazy is made on every get() call here, so
        // that caching does not carry over between factory calls.
        return new VerifyPendingPurchaseWorker.VerifyPendingPurchaseWorkerFactory(
                dagger.internal.DoubleCheck.lazy(this.productRepositoryProvider),
                dagger.internal.DoubleCheck.lazy(this.userRepositoryProvider),
                dagger.internal.DoubleCheck.lazy(this.crashlyticsProvider),
                this.analyticsProvider.get(),
                this.appSettingsRepositoryProvider.get());
    }
}

/*
 * Creates a new onboarding sales view model on each get, drawing one value from each of five
 * stored providers; no instance is reused between calls.
 */
package app.onboarding2;

import analytics.DataStore;
import app.billing.ProductRepository;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.user.repository.UserRepository;

public final class ProductViewModelFactory implements Factory {

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<DataStore> analyticsProvider;

    private final Provider<ProductRepository> productRepositoryProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private final Provider<ExceptionRecorder> crashlyticsProvider;

    /**
     * Parameter order differs from the field order, so callers pass app settings first, then
     * product repository, recorder, user repository and analytics.
     */
    public ProductViewModelFactory(ImageLoader appSettingsRepositoryProvider,
                                   Provider productRepositoryProvider,
                                   Provider crashlytics,
                                   Provider userRepository,
                                   Provider analyticsProvider) {
        this.crashlyticsProvider = crashlytics;
        this.userRepositoryProvider = userRepository;
        this.productRepositoryProvider = productRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        // The ImageLoader argument is cast to Provider; an object that does not implement Provider
        // fails here with ClassCastException.
        this.appSettingsRepositoryProvider = (Provider) appSettingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // View model arguments go in this order: recorder, user repository, product repository,
        // analytics, app settings.
        return new OnboardingSalesViewModelImpl(
                crashlyticsProvider.get(),
                userRepositoryProvider.get(),
                productRepositoryProvider.get(),
                analyticsProvider.get(),
                appSettingsRepositoryProvider.get()
        );
    }
}

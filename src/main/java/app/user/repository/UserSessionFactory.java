/*
 * Builds a new UserRepositoryImpl each time get is called, drawing every constructor argument
 * fresh from its provider, so the factory keeps no repository instance itself. Eight providers
 * come in through the constructor, while the push token source is fixed to ServiceFactory's holder
 * instance. The argument order in get must match the UserRepositoryImpl constructor.
 */
package app.user.repository;

import app.di.internal.Factory;
import app.di.internal.Provider;
import app.user.dao.UserDao;
import api.UserApi;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.push.FcmTokenSource;
import app.push.ServiceFactory;
import app.locale.AppLocaleController;
import app.billing.ProductRepository;
import analytics.DataStore;
import app.streak.StreakWidgetPrefs;
import app.streak.ContextFactory;

public final class UserSessionFactory implements Factory {

    private final Provider<UserDao> userDaoProvider;

    private final Provider<UserApi> userApiProvider;

    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    private final javax.inject.Provider<FcmTokenSource> pushTokenProvider;

    private final Provider<AppLocaleController> appLocaleControllerProvider;

    private final Provider<ProductRepository> productRepositoryProvider;

    private final Provider<DataStore> analyticsProvider;

    private final Provider<StreakWidgetPrefs> streakPrefsProvider;

    /**
     * The parameters typed as UserSettingsRepositoryFactory, ImageLoader and ContextFactory are
     * stored in Provider fields, so they must implement Provider of the matching type; the
     * parameter names describe the fields they fill, not their own types.
     */
    public UserSessionFactory(final Provider<UserDao> userDaoProvider, final Provider<UserApi> userApiProvider, final UserSettingsRepositoryFactory userSettingsRepositoryProvider, final ImageLoader appSettingsRepositoryProvider, final Provider<AppLocaleController> appLocaleControllerProvider, final Provider<ProductRepository> productRepositoryProvider, final Provider<DataStore> analyticsProvider, final ContextFactory streakPrefsProvider) {

        this.userDaoProvider = userDaoProvider;
        this.userApiProvider = userApiProvider;
        this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
        // The push token provider is not injected; it always comes from
        // ServiceFactory.InstanceHolder.INSTANCE.
        pushTokenProvider = ServiceFactory.InstanceHolder.INSTANCE;
        this.appLocaleControllerProvider = appLocaleControllerProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.streakPrefsProvider = streakPrefsProvider;
    }

    @Override
    public final Object get() {

        // Nothing is cached here: each call invokes get on all nine providers.
        return new UserRepositoryImpl(userDaoProvider.get(), userApiProvider.get(), userSettingsRepositoryProvider.get(), appSettingsRepositoryProvider.get(), pushTokenProvider.get(), appLocaleControllerProvider.get(), productRepositoryProvider.get(), analyticsProvider.get(), streakPrefsProvider.get());
    }

}

/*
 * Builds a new AppTimeLoggerImpl on every get call from a UserApi, a CoroutineScope and an
 * AppSettingsRepository, each pulled from a provider stored at construction.
 */
package app.timelogger;

import api.UserApi;

import kotlinx.coroutines.CoroutineScope;

import app.di.internal.Factory;

import app.di.internal.Provider;

import app.settings.AppSettingsRepository;

import app.settings.ImageLoader;

public final class UserSessionFactory implements Factory {

    @Override
    public final Object get() {
        // All three providers are queried again on each call, so whether the logger gets fresh or
        // shared dependencies depends on those providers.
        UserApi userApi = userApiProvider.get();
        CoroutineScope coroutineScope = coroutineScopeProvider.get();
        AppSettingsRepository appSettingsRepository = appSettingsRepositoryProvider.get();
        return new AppTimeLoggerImpl(userApi, coroutineScope, appSettingsRepository);
    }

    private final Provider<UserApi> userApiProvider;

    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    /**
     * Parameter order differs from field order: the settings-repository source comes first, before
     * the API and scope providers.
     */
    public UserSessionFactory(ImageLoader appSettingsRepositoryProvider, Provider<UserApi> userApiProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.userApiProvider = userApiProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    }
}

package app.timelogger;

import api.UserApi;

import coroutines.AppCoroutineScope;

import app.di.internal.InstanceFactory;

import di.InstanceProvider;

import app.settings.AppSettingsRepository;

import settings.AppSettingsRepositoryProvider;

public final class UserSessionFactory implements InstanceFactory {

    @Override
    public final Object get() {
        UserApi userApi = userApiProvider.get();
        AppCoroutineScope coroutineScope = coroutineScopeProvider.get();
        AppSettingsRepository appSettingsRepository = appSettingsRepositoryProvider.get();
        return new AppTimeLoggerImpl(userApi, coroutineScope, appSettingsRepository);
    }

    private final InstanceProvider<UserApi> userApiProvider;

    private final InstanceProvider<AppCoroutineScope> coroutineScopeProvider;

    private final InstanceProvider<AppSettingsRepository> appSettingsRepositoryProvider;

    public UserSessionFactory(AppSettingsRepositoryProvider appSettingsRepositoryProvider, InstanceProvider userApiProvider, InstanceProvider coroutineScopeProvider) {
        this.userApiProvider = userApiProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.appSettingsRepositoryProvider = (InstanceProvider<AppSettingsRepository>) (InstanceProvider) appSettingsRepositoryProvider;
    }
}

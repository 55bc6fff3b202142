package veltarex;

import analytics.AnalyticsTracker;

import app.crashlytics.ExceptionRecorder;

import app.di.internal.InstanceFactory;

import app.di.internal.Provider;

import eventbus.AppEventBus;

import app.login.AuthenticatorApi;

import app.login.DeviceRegisterProvider;

import app.login.FlowProvider;

import app.user.repository.UserRepository;

public final class InstitutionalLoginHelper implements InstanceFactory {

    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AuthenticatorApi> authenticatorProvider;
    private final Provider<FlowProvider> deviceRegisterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<AppEventBus> eventBusProvider;

    public InstitutionalLoginHelper(Provider crashlyticsProvider,
                                    Provider userRepositoryProvider,
                                    Provider authenticatorProvider,
                                    Provider analyticsProvider,
                                    Provider eventBusProvider,
                                    DeviceRegisterProvider deviceRegisterProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.deviceRegisterProvider = (Provider<FlowProvider>) (Provider) deviceRegisterProvider;
    }

    @Override
    public final Object get() {
        ExceptionRecorder crashlytics = crashlyticsProvider.get();
        UserRepository userRepository = userRepositoryProvider.get();
        AuthenticatorApi authenticator = authenticatorProvider.get();
        FlowProvider deviceRegister = deviceRegisterProvider.get();
        AnalyticsTracker analytics = analyticsProvider.get();
        AppEventBus eventBus = eventBusProvider.get();
        return new VeltaRexSharedViewModelImpl(crashlytics,
                userRepository,
                analytics,
                eventBus,
                authenticator,
                deviceRegister);
    }
}

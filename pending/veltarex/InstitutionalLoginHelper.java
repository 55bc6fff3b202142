package veltarex;

import analytics.AnalyticsTracker;

import app.crashlytics.ExceptionRecorder;

import app.di.internal.InstanceFactory;

import di.InstanceProvider;

import eventbus.AppEventBus;

import app.login.AuthenticatorApi;

import app.login.DeviceRegisterProvider;

import app.login.FlowProvider;

import app.user.repository.UserRepository;

public final class InstitutionalLoginHelper implements InstanceFactory {

    private final InstanceProvider<ExceptionRecorder> crashlyticsProvider;
    private final InstanceProvider<UserRepository> userRepositoryProvider;
    private final InstanceProvider<AuthenticatorApi> authenticatorProvider;
    private final InstanceProvider<FlowProvider> deviceRegisterProvider;
    private final InstanceProvider<AnalyticsTracker> analyticsProvider;
    private final InstanceProvider<AppEventBus> eventBusProvider;

    public InstitutionalLoginHelper(InstanceProvider crashlyticsProvider,
                                    InstanceProvider userRepositoryProvider,
                                    InstanceProvider authenticatorProvider,
                                    InstanceProvider analyticsProvider,
                                    InstanceProvider eventBusProvider,
                                    DeviceRegisterProvider deviceRegisterProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.deviceRegisterProvider = (InstanceProvider<FlowProvider>) (InstanceProvider) deviceRegisterProvider;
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

/*
 * Assembles a VeltaRexSharedViewModelImpl on each get call from a crash recorder, user repository,
 * authenticator, device-registration flow, data store and event bus, each drawn from one of six
 * providers kept since construction. The constructor only stores these sources, and nothing is
 * resolved until get runs.
 */
package veltarex;

import analytics.DataStore;

import app.crashlytics.ExceptionRecorder;

import app.di.internal.Factory;

import app.di.internal.Provider;

import app.event.bus.EventBus;

import app.login.AuthenticatorApi;

import app.login.DeviceRegisterProvider;

import app.login.FlowProvider;

import app.user.repository.UserRepository;

public final class InstitutionalLoginHelper implements Factory<VeltaRexSharedViewModelImpl> {

    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AuthenticatorApi> authenticatorProvider;
    private final Provider<FlowProvider> deviceRegisterProvider;
    private final Provider<DataStore> analyticsProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * Parameters arrive as raw Provider types in a different order from the field declarations,
     * with the device-registration source last.
     */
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
        // The cast through raw Provider is unchecked and erased at runtime, so a wrong element
        // type would only show up as a ClassCastException when get assigns the result.
        this.deviceRegisterProvider = (Provider<FlowProvider>) (Provider) deviceRegisterProvider;
    }

    @Override
    public final VeltaRexSharedViewModelImpl get() {
        ExceptionRecorder crashlytics = crashlyticsProvider.get();
        UserRepository userRepository = userRepositoryProvider.get();
        AuthenticatorApi authenticator = authenticatorProvider.get();
        FlowProvider deviceRegister = deviceRegisterProvider.get();
        DataStore analytics = analyticsProvider.get();
        EventBus eventBus = eventBusProvider.get();
        // Argument order differs from fetch order: the data store and event bus go before the
        // authenticator and device-registration flow.
        return new VeltaRexSharedViewModelImpl(crashlytics,
                userRepository,
                analytics,
                eventBus,
                authenticator,
                deviceRegister);
    }
}

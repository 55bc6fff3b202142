/*
 * Builds a SettingsSharedViewModelImpl from six injected providers. It reads every provider again
 * on each get() call and holds no view model between calls. The constructor stores the providers
 * in the order they arrive, but get() passes the analytics and event bus values ahead of the
 * authenticator.
 */
package presenter;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.event.bus.EventBus;
import app.login.AuthenticatorApi;
import app.login.DeviceRegisterProvider;
import app.login.FlowProvider;
import app.user.repository.UserRepository;
import settings.SettingsSharedViewModelImpl;

public final class SettingsPresenter implements Factory<SettingsSharedViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AuthenticatorApi> authenticatorProvider;
    private final Provider<DataStore> analyticsProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<FlowProvider> deviceRegisterProvider;

    /**
     * The five raw Provider parameters are stored unchecked into typed fields.
     */
    public SettingsPresenter(
            Provider provider,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5,
            DeviceRegisterProvider provider6
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.authenticatorProvider = provider3;
        this.analyticsProvider = provider4;
        this.eventBusProvider = provider5;
        // Casting through raw Provider lets the unchecked cast to Provider<FlowProvider> compile.
        // The element type is not checked here, so a mismatch would only surface when the value
        // returned by get() is used.
        this.deviceRegisterProvider = (Provider<FlowProvider>) (Provider) provider6;
    }

    @Override // app.di.internal.Factory
    public SettingsSharedViewModelImpl get() {
        return new SettingsSharedViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.analyticsProvider.get(),
                this.eventBusProvider.get(),
                this.authenticatorProvider.get(),
                this.deviceRegisterProvider.get()
        );
    }
}

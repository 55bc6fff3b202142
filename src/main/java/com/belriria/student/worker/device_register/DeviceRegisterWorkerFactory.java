/*
 * Builds the nested device-register worker factory on demand: the constructor only stores two
 * providers, and each get() call resolves one device registrar and one settings repository from
 * them and passes them in, settings first.
 */
package com.belriria.student.worker.device_register;

import app.settings.ImageLoader;
import app.device.DeviceRegistrar;
import app.settings.AppSettingsRepository;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class DeviceRegisterWorkerFactory implements Factory {
    private final Provider<DeviceRegistrar> deviceRepositoryProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    public DeviceRegisterWorkerFactory(ImageLoader appSettingsRepositoryProvider, Provider deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        // The cast to raw Provider is checked here, but the generic part is not, so a wrong
        // element type fails only when get() assigns the result.
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        DeviceRegistrar deviceRepository = this.deviceRepositoryProvider.get();
        AppSettingsRepository appSettingsRepository = this.appSettingsRepositoryProvider.get();
        return new DeviceRegisterWorker.DeviceRegisterWorkerFactory(
                appSettingsRepository,
                deviceRepository);
    }
}

/*
 * Dagger factory that creates a UiModeSwitcherImpl backed by the app settings repository it
 * obtains from the injected provider.
 */
package ui.mode;

import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;

public final class AppSettingsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider<AppSettingsRepository> appSettingsRepositoryProvider;

    @Override
    public Object get() {
        return new UiModeSwitcherImpl(this.appSettingsRepositoryProvider.get());
    }

    public AppSettingsFactory(ImageLoader imageLoader) {
        // The double cast is unchecked, so the supplied object's type is only checked when get
        // passes its value to UiModeSwitcherImpl.
        this.appSettingsRepositoryProvider = (dagger.internal.Provider<AppSettingsRepository>) (dagger.internal.Provider) imageLoader;
    }
}

package ui.mode;

import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;

public final class AppSettingsFactory implements Rb.b_2 {
    private final Rb.d_2<AppSettingsRepository> appSettingsRepositoryProvider;

    @Override
    public Object get() {
        return new UiModeSwitcherImpl(this.appSettingsRepositoryProvider.get());
    }

    public AppSettingsFactory(ImageLoader imageLoader) {
        this.appSettingsRepositoryProvider = (Rb.d_2<AppSettingsRepository>) (Rb.d_2) imageLoader;
    }
}

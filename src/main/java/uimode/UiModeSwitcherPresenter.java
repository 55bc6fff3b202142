/*
 * Builds a UiModeSwitcherViewModelImpl from three providers. Each get() call asks every provider
 * for its value once and passes the values to the constructor as exception recorder, then user
 * repository, then UI mode switcher.
 */
package uimode;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.uimode.UiModeSwitcherViewModelImpl;
import app.user.repository.UserRepository;
import ui.mode.UiModeSwitcher;

public final class UiModeSwitcherPresenter implements Factory<UiModeSwitcherViewModelImpl> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UiModeSwitcher> uiModeSwitcherProvider;

    /**
     * Argument order matters: provider feeds the exception recorder, provider2 the user repository
     * and provider3 the UI mode switcher.
     */
    public UiModeSwitcherPresenter(
            Provider provider,
            Provider provider2,
            Provider provider3
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.uiModeSwitcherProvider = provider3;
    }

    @Override // app.di.internal.Factory
    public UiModeSwitcherViewModelImpl get() {
        return new UiModeSwitcherViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.uiModeSwitcherProvider.get()
        );
    }
}

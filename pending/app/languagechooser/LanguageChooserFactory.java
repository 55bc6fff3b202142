/*
 * Builds a LanguageChooserViewModel on demand from seven injected providers, one per dependency.
 * The constructor only stores the providers. Each get() call resolves six of them and hands over
 * the language code provider itself, so every call yields a new view model wired to whatever
 * instances the providers return at that moment.
 */
package app.languagechooser;

import analytics.Analytics;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.CurrentLanguageCodeFactory;
import app.settings.AppSettingsRepository;
import app.settings.AppSettingsRepositoryFactory;
import app.user.repository.UserRepository;
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserViewModel;
import app.di.internal.Factory;
import app.di.internal.Provider;
import haptics.Vibrator2;
import resources.ResourceProvider;

public final class LanguageChooserFactory implements Factory<LanguageChooserViewModel> {
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    /**
     * Filled from a CurrentLanguageCodeFactory, which is assignable here as a Provider<String>.
     */
    private final Provider<String> currentSourceLanguageCodeProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Vibrator2> vibratorProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;


    public LanguageChooserFactory(
        AppSettingsRepositoryFactory appSettingsRepositoryProvider,
        Provider<ExceptionRecorder> crashlyticsProvider,
        Provider<UserRepository> userRepositoryProvider,
        Provider<ResourceProvider> resourceProvider,
        Provider<Analytics> analyticsProvider,
        Provider<Vibrator2> vibratorProvider,
        CurrentLanguageCodeFactory currentSourceLanguageCodeProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.resourceProvider = resourceProvider;
        // The double cast through the raw Provider type lets the factory be stored in the
        // Provider<AppSettingsRepository> field. Because generics are erased, the element type is
        // not checked at this point.
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
        this.currentSourceLanguageCodeProvider = currentSourceLanguageCodeProvider;
        this.analyticsProvider = analyticsProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public LanguageChooserViewModel get() {
        // Dependencies are resolved in this order, not in the order the view model constructor
        // takes them, so a provider with side effects runs before the ones after it.
        ExceptionRecorder crashlytics = this.crashlyticsProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        ResourceProvider resources = this.resourceProvider.get();
        AppSettingsRepository appSettingsRepository = this.appSettingsRepositoryProvider.get();
        Analytics analytics = this.analyticsProvider.get();
        Vibrator2 vibrator = this.vibratorProvider.get();
        // The language code provider itself is passed, not its current value.
        return new LanguageChooserViewModel(
            appSettingsRepository,
            crashlytics,
            userRepository,
            this.currentSourceLanguageCodeProvider,
            analytics,
            vibrator,
            resources);
    }
}

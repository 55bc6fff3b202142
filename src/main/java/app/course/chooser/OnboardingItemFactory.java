/*
 * Creates a fresh OnboardingItemViewModelImpl each time get is called, drawing six dependencies
 * from their providers and handing over the source-language-code provider itself. Each dependency
 * is fetched into a local first, so the providers are asked in a fixed order before the view model
 * is built.
 */
package app.course.chooser;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.LocaleFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.settings.AppSettingsRepository;
import app.user.repository.UserRepository;
import analytics.DataStore;
import haptics.Vibrator2;
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl;
import resources.ResourceProvider;

public final class OnboardingItemFactory implements Factory {
    private final Provider<DataStore> analyticsProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<String> currentSourceLanguageCodeProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<Vibrator2> vibratorProvider;

    /**
     * Parameter order differs from both the field order and the view model constructor's order.
     * LocaleFactory must implement Provider to fit the Provider<String> field.
     */
    public OnboardingItemFactory(Provider appSettingsRepositoryProvider, Provider crashlyticsProvider, Provider userRepositoryProvider, Provider resourceProvider, Provider analyticsProvider, Provider vibratorProvider, LocaleFactory currentSourceLanguageCodeProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.analyticsProvider = analyticsProvider;
        this.currentSourceLanguageCodeProvider = currentSourceLanguageCodeProvider;
        this.vibratorProvider = vibratorProvider;
    }

    @Override
    public final Object get() {
        // Order of these calls sets the order in which the providers run: crashlytics, user
        // repository, settings, resources, analytics, vibrator.
        ExceptionRecorder crashlytics = this.crashlyticsProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        AppSettingsRepository appSettingsRepository = this.appSettingsRepositoryProvider.get();
        ResourceProvider resources = this.resourceProvider.get();
        DataStore analytics = this.analyticsProvider.get();
        Vibrator2 vibrator = this.vibratorProvider.get();
        // The language-code provider is passed unresolved, so no String is fetched here. The
        // arguments are reordered to match the view model constructor, with settings first and
        // resources last.
        return new OnboardingItemViewModelImpl(appSettingsRepository, crashlytics, userRepository, this.currentSourceLanguageCodeProvider, analytics, vibrator, resources);
    }
}

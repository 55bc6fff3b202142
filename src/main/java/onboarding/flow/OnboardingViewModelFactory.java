/*
 * Dependency-injection factory that builds a new OnboardingViewModelImpl on each get call from
 * fifteen injected sources. Most arrive as raw Provider and five as concrete factory types; the
 * constructor stores them all as typed Provider fields, and get resolves every one but the
 * language code provider before calling the view model constructor. Types are checked only through
 * unchecked casts, so a mismatched provider surfaces as a ClassCastException in get rather than in
 * the constructor.
 */
package onboarding.flow;

import app.settings.ImageLoader;

import app.di.internal.Factory;
import app.di.internal.Provider;

import app.di.factories.DefaultLanguageCodeFactory;
import app.di.factories.OsVersionFactory;

import app.login.AuthenticatorApi;
import app.login.DeviceRegisterProvider;
import app.login.FlowProvider;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import app.settings.AppSettingsRepository;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import analytics.DataStore;
import notification.NotificationRepository;
import lesson.LessonRepository;
import classroom.ClassroomRepository;
import app.event.bus.EventBus;
import app.prefs.factory.LegacyMigrator;
import app.locale.AppLocaleController;
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl;

public final class OnboardingViewModelFactory implements Factory {
    private final Provider<AppLocaleController> appLocaleControllerProvider;
    private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
    private final Provider<AuthenticatorApi> authenticatorProvider;
    private final Provider<ClassroomRepository> classroomRepositoryProvider;
    private final Provider<DataStore> analyticsProvider;
    private final Provider<ExceptionRecorder> crashlyticsProvider;
    private final Provider<FlowProvider> deviceRegisterProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LegacyMigrator> legacyMigratorProvider;
    private final Provider<LessonRepository> lessonRepositoryProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<Integer> osVersionProvider;
    private final Provider<String> systemLanguageCodeProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

    /**
     * Raw Provider parameters accept any provider, so the order of the arguments, not the
     * compiler, decides which dependency lands in which field.
     */
    public OnboardingViewModelFactory(
            Provider provider,
            Provider provider2,
            Provider provider3,
            DeviceRegisterProvider provider4,
            Provider provider5,
            ImageLoader provider6,
            UserSettingsRepositoryFactory provider7,
            Provider provider8,
            OsVersionFactory provider9,
            Provider provider10,
            Provider provider11,
            Provider provider12,
            Provider provider13,
            Provider provider14,
            DefaultLanguageCodeFactory provider15
    ) {
        this.crashlyticsProvider = provider;
        this.userRepositoryProvider = provider2;
        this.authenticatorProvider = provider3;
        // DeviceRegisterProvider is cast through raw Provider to Provider<FlowProvider>; the cast
        // is unchecked and does nothing at runtime, so the value's type is checked only when get
        // hands it to the view model.
        this.deviceRegisterProvider = (Provider<FlowProvider>) (Provider) provider4;
        this.analyticsProvider = provider5;
        // The same unchecked double cast lets the ImageLoader serve as the app settings repository
        // provider.
        this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) provider6;
        this.userSettingsRepositoryProvider = (Provider<UserSettingsRepository>) (Provider) provider7;
        this.notificationRepositoryProvider = provider8;
        // OsVersionFactory and DefaultLanguageCodeFactory are assigned without a cast, so they
        // must already be Provider subtypes for this to compile.
        this.osVersionProvider = provider9;
        this.lessonRepositoryProvider = provider10;
        this.classroomRepositoryProvider = provider11;
        this.eventBusProvider = provider12;
        this.legacyMigratorProvider = provider13;
        this.appLocaleControllerProvider = provider14;
        this.systemLanguageCodeProvider = provider15;
    }

    /**
     * Resolves each provider at call time; the OS version is unboxed with intValue, so a null from
     * its provider throws NullPointerException, while the language code provider is passed as the
     * provider itself, leaving any read of it to the view model.
     */
    @Override
    public Object get() {
        return new OnboardingViewModelImpl(
                this.crashlyticsProvider.get(),
                this.userRepositoryProvider.get(),
                this.authenticatorProvider.get(),
                this.deviceRegisterProvider.get(),
                this.analyticsProvider.get(),
                this.appSettingsRepositoryProvider.get(),
                this.userSettingsRepositoryProvider.get(),
                this.notificationRepositoryProvider.get(),
                this.osVersionProvider.get().intValue(),
                this.lessonRepositoryProvider.get(),
                this.classroomRepositoryProvider.get(),
                this.eventBusProvider.get(),
                this.legacyMigratorProvider.get(),
                this.appLocaleControllerProvider.get(),
                this.systemLanguageCodeProvider
        );
    }
}

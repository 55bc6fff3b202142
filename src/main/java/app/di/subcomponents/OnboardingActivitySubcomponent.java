/*
 * Injects the onboarding activity. The constructor collects fifteen dependencies from the app
 * component, a mix of providers and direct factory objects, and builds one
 * OnboardingViewModelFactory from them. inject then fills the activity's fields, turning that
 * factory into a view model tied to the captured activity. The remaining fields are resolved
 * straight from app-level providers or app component methods.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.OnboardingViewModelProvider;
import app.di.factories.DefaultLanguageCodeFactory;
import app.di.factories.OsVersionFactory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.event.bus.EventBus;
import app.locale.AppLocaleController;
import app.login.AuthenticatorApi;
import app.login.DeviceRegisterProvider;
import app.settings.ImageLoader;
import app.user.repository.UserRepository;
import analytics.DataStore;
import classroom.ClassroomRepository;
import lesson.LessonRepository;
import notification.NotificationRepository;
import app.prefs.factory.LegacyMigrator;
import onboarding.flow.OnboardingViewModelFactory;
import purchase.VerifyPendingPurchaseWorkScheduler;

import com.belriria.student.feature.onboarding.OnboardingActivity;

import dagger.android.AndroidInjector;

public final class OnboardingActivitySubcomponent implements AndroidInjector<OnboardingActivity> {
    private final OnboardingActivitySubcomponent onboardingActivitySubcomponentImpl = this;
    private final AppComponentImpl appComponentImpl;
    private final OnboardingActivity activity;
    public final OnboardingViewModelFactory onboardingPresenter;

    public OnboardingActivitySubcomponent(AppComponentImpl appcomponentimpl, OnboardingActivity activity) {
        this.appComponentImpl = appcomponentimpl;
        this.activity = activity;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        Provider<AuthenticatorApi> provider3 = appcomponentimpl.authenticatorApiProvider;
        // authenticatorHelper, imageLoader, the user settings and OS version factories and
        // defaultLanguageCodeFactory are read as plain fields, not providers, so the view model
        // factory receives those exact objects.
        DeviceRegisterProvider authenticatorhelper = appcomponentimpl.authenticatorHelper;
        Provider<DataStore> provider4 = appcomponentimpl.dataStoreProvider;
        ImageLoader imageLoader = appcomponentimpl.imageLoader;
        UserSettingsRepositoryFactory userSettingsRepositoryFactory = appcomponentimpl.userSettingsRepositoryFactory;
        Provider<NotificationRepository> provider5 = appcomponentimpl.notificationRepositoryProvider;
        OsVersionFactory appModuleProvidesFactory = appcomponentimpl.osVersionProvider;
        Provider<LessonRepository> provider6 = appcomponentimpl.lessonRepositoryProvider;
        Provider<ClassroomRepository> provider7 = appcomponentimpl.classroomRepositoryProvider;
        Provider<EventBus> provider8 = appcomponentimpl.eventBusProvider;
        Provider<LegacyMigrator> provider9 = appcomponentimpl.legacyMigratorProvider;
        Provider<AppLocaleController> provider10 = appcomponentimpl.appLocaleControllerProvider;
        DefaultLanguageCodeFactory defaultLanguageCodeFactory = appcomponentimpl.defaultLanguageCodeFactory;
        // Built once per injector, so repeated inject calls on this injector reuse the same
        // factory.
        this.onboardingPresenter = new OnboardingViewModelFactory(provider, provider2, provider3, authenticatorhelper, provider4, imageLoader, userSettingsRepositoryFactory, provider5, appModuleProvidesFactory, provider6, provider7, provider8, provider9, provider10, defaultLanguageCodeFactory);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(OnboardingActivity onboardingActivity) {
        injectOnboardingActivity(onboardingActivity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
        // Unlike the fragment injectors in this package, it sets no androidInjector field on the
        // activity.
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // The view model is tied to the activity passed to the factory, not to the inject
        // argument, so the two must be the same object.
        instance.viewModel = OnboardingViewModelProvider.provideOnboardingViewModel(this.activity, this.onboardingPresenter);
        instance.navigationRouter = this.appComponentImpl.navigationRouterProvider.get();
        instance.deeplinkProcessor = this.appComponentImpl.deeplinkProcessorProvider.get();
        instance.appLocaleController = this.appComponentImpl.appLocaleControllerProvider.get();
        instance.featureFlags = this.appComponentImpl.featureFlagsProvider.get();
        // The deeplink handler comes from a method on the app component rather than from a
        // provider field.
        instance.deeplinkActionObserver = this.appComponentImpl.createDeeplinkHandler();
        // A new scheduler wraps the app's WorkManager on each inject; only the WorkManager itself
        // comes from a provider.
        instance.verifyPendingPurchaseWorkScheduler = new VerifyPendingPurchaseWorkScheduler(this.appComponentImpl.workManagerProvider.get());
        instance.appStartLogger = this.appComponentImpl.appStartLoggerProvider.get();
        return instance;
    }
}

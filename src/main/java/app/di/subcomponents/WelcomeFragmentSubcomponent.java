/*
 * Injects a WelcomeFragment with two view models, a deeplink observer and the usual app-wide
 * helpers. The constructor builds a WelcomeInteractor from the recorder, user repository, data
 * store and locale factory. It also builds an OnboardingViewModelFactory from fifteen
 * app-component dependencies covering authentication, settings, notifications, lessons,
 * classrooms, events, migration and locale. inject gives the interactor to WelcomeViewModelFactory
 * and the onboarding factory to WelcomeActivityViewModelFactory, each with the module and the
 * fragment from construction.
 */
package app.di.subcomponents;

import analytics.DataStore;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.LocaleFactory;
import app.di.factories.WelcomeActivityViewModelFactory;
import app.di.factories.WelcomeFragmentModule;
import app.di.factories.WelcomeViewModelFactory;
import app.di.internal.Provider;
import app.onboarding.welcome.WelcomeInteractor;
import app.user.repository.UserRepository;
import dagger.android.AndroidInjector;
import onboarding.flow.OnboardingViewModelFactory;
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment;

public final class WelcomeFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final WelcomeFragmentSubcomponent welcomeFragmentSubcomponentImpl;
    private final WelcomeFragmentModule welcomeModule;
    private final WelcomeFragment instance2;

    public final OnboardingViewModelFactory welcomeViewModel;
    public final WelcomeInteractor welcomeInteractor;

    public WelcomeFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        WelcomeFragmentModule welcomeModule,
        WelcomeFragment instance2) {
        this.welcomeFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.welcomeModule = welcomeModule;
        this.instance2 = instance2;

        // These locals are passed to both factories below, so the interactor and the onboarding
        // factory hold the same recorder, repository and data-store provider objects.
        Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
        Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
        Provider<DataStore> dataStoreProvider = appComponentImpl.dataStoreProvider;
        LocaleFactory localeFactory = appComponentImpl.localeFactory;
        // Created once per subcomponent and reused by every inject call.
        welcomeInteractor = new WelcomeInteractor(
            exceptionRecorderProvider,
            userRepositoryProvider,
            dataStoreProvider,
            localeFactory
        );
        // Also created once here, so every inject call on this subcomponent hands
        // WelcomeActivityViewModelFactory the same factory object.
        welcomeViewModel = new OnboardingViewModelFactory(
            exceptionRecorderProvider,
            userRepositoryProvider,
            appComponentImpl.authenticatorApiProvider,
            appComponentImpl.authenticatorHelper,
            dataStoreProvider,
            appComponentImpl.imageLoader,
            appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.notificationRepositoryProvider,
            appComponentImpl.osVersionProvider,
            appComponentImpl.lessonRepositoryProvider,
            appComponentImpl.classroomRepositoryProvider,
            appComponentImpl.eventBusProvider,
            appComponentImpl.legacyMigratorProvider,
            appComponentImpl.appLocaleControllerProvider,
            appComponentImpl.defaultLanguageCodeFactory
        );
    }

    @Override
    public void inject(Object instance) {
        WelcomeFragment welcomeFragment = (WelcomeFragment) instance;
        welcomeFragment.androidInjector = appComponentImpl.createActivityInjector();
        welcomeFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        welcomeFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // Both view-model lookups use the module and the fragment kept since construction rather
        // than the cast argument.
        welcomeFragment.viewModel = WelcomeViewModelFactory.provideWelcomeViewModel(welcomeModule, instance2, welcomeInteractor);
        welcomeFragment.sharedViewModel = WelcomeActivityViewModelFactory.provideWelcomeActivityViewModel(welcomeModule, instance2, welcomeViewModel);
        // The deeplink observer comes from createDeeplinkHandler, which is called on each inject,
        // and it is set last, after both view models.
        welcomeFragment.deeplinkActionObserver = appComponentImpl.createDeeplinkHandler();
    }
}

/*
 * Injects an onboarding item fragment with two view models and the locale controller. The
 * constructor builds an item view model factory from image, resource, analytics, vibration and
 * locale dependencies, plus a lambda for container view models. inject resolves each of the two
 * through its own module method against the captured fragment.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.OnboardingItemModule;
import app.di.factories.OnboardingItemViewModelFactory;
import app.di.factories.LocaleFactory;
import app.di.factories.OnboardingItemHelperFactory;
import app.di.internal.Provider;
import app.onboarding.OnboardingItemContainerViewModelImpl;
import app.user.repository.UserRepository;
import app.settings.ImageLoader;
import analytics.DataStore;
import haptics.Vibrator2;
import resources.ResourceProvider;

import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment;

import dagger.android.AndroidInjector;

public final class OnboardingItemSubcomponent implements AndroidInjector<OnboardingItemFragment> {
    private final AppComponentImpl appComponentImpl;
    public final Provider<OnboardingItemContainerViewModelImpl> itemHelper;
    /**
     * Fully qualified because this package has its own class named OnboardingItemFactory, the
     * injector factory.
     */
    public final app.course.chooser.OnboardingItemFactory itemPresenter;
    private final OnboardingItemModule onboardingItemModule;
    private final OnboardingItemSubcomponent onboardingItemSubcomponentImpl = this;
    private final OnboardingItemFragment fragment;

    public OnboardingItemSubcomponent(AppComponentImpl appcomponentimpl, OnboardingItemModule onboardingItemModule, OnboardingItemFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.onboardingItemModule = onboardingItemModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        ImageLoader imageLoader = appcomponentimpl.imageLoader;
        // Each get builds a new ResourceProvider from the application and whatever the activity
        // tracker provider returns at that moment, rather than reusing one instance.
        Provider<ResourceProvider> provider3 = () -> new ResourceProvider(appcomponentimpl.application, appcomponentimpl.activityTrackerProvider.get());
        Provider<DataStore> provider4 = appcomponentimpl.dataStoreProvider;
        LocaleFactory localeFactory = appcomponentimpl.localeFactory;
        Provider<Vibrator2> provider5 = appcomponentimpl.vibratorProvider;
        // Built once per injector. imageLoader and localeFactory are passed as the objects
        // themselves, the rest as providers.
        this.itemPresenter = new app.course.chooser.OnboardingItemFactory(imageLoader, provider, provider2, provider3, provider4, provider5, localeFactory);
        // Same construction as the container injector's containerPresenter: each get makes a new
        // OnboardingItemContainerViewModelImpl from the exception recorder and the user
        // repository.
        this.itemHelper = () -> new OnboardingItemContainerViewModelImpl(provider.get(), provider2.get());
    }

    @Override // dagger.android.AndroidInjector
    public void inject(OnboardingItemFragment onboardingItemFragment) {
        injectOnboardingItemFragment(onboardingItemFragment);
    }

    private OnboardingItemFragment injectOnboardingItemFragment(OnboardingItemFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        instance.viewModel = OnboardingItemViewModelFactory.provideOnboardingItemViewModel(this.onboardingItemModule, this.fragment, this.itemPresenter);
        // Both view models use the fragment captured at creation, so inject expects that same
        // fragment.
        instance.onboardingViewModel = OnboardingItemHelperFactory.provideItemHelper(this.onboardingItemModule, this.fragment, this.itemHelper);
        instance.appLocaleController = this.appComponentImpl.appLocaleControllerProvider.get();
        return instance;
    }
}

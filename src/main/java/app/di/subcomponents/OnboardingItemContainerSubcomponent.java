/*
 * Injects the onboarding item container fragment. The constructor turns the exception recorder and
 * user repository providers into a lambda that makes a new container view model on each get.
 * inject sets the fragment's common fields, then passes that lambda, the module and the captured
 * fragment to OnboardingItemContainerViewModelFactory to get the fragment's view model.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import app.di.factories.OnboardingItemContainerViewModelFactory;
import app.di.factories.OnboardingItemContainerModule;
import app.di.internal.Provider;
import app.onboarding.OnboardingItemContainerViewModelImpl;
import app.user.repository.UserRepository;

import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment;

import dagger.android.AndroidInjector;

public final class OnboardingItemContainerSubcomponent implements AndroidInjector<OnboardingItemContainerFragment> {
    private final AppComponentImpl appComponentImpl;
    public final Provider<OnboardingItemContainerViewModelImpl> containerPresenter;
    private final OnboardingItemContainerFragment fragment;
    private final OnboardingItemContainerSubcomponent onboardingItemContainerSubcomponentImpl = this;
    private final OnboardingItemContainerModule onboardingItemContainerModule;

    public OnboardingItemContainerSubcomponent(AppComponentImpl appcomponentimpl, OnboardingItemContainerModule onboardingItemContainerModule, OnboardingItemContainerFragment fragment) {
        this.appComponentImpl = appcomponentimpl;
        this.onboardingItemContainerModule = onboardingItemContainerModule;
        this.fragment = fragment;
        Provider<ExceptionRecorder> provider = appcomponentimpl.exceptionRecorderProvider;
        Provider<UserRepository> provider2 = appcomponentimpl.userRepositoryProvider;
        // Both providers are read only when get runs, so building the injector creates no view
        // model and resolves no dependency.
        this.containerPresenter = () -> new OnboardingItemContainerViewModelImpl(provider.get(), provider2.get());
    }

    @Override // dagger.android.AndroidInjector
    public void inject(OnboardingItemContainerFragment onboardingItemContainerFragment) {
        injectOnboardingItemContainerFragment(onboardingItemContainerFragment);
    }

    private OnboardingItemContainerFragment injectOnboardingItemContainerFragment(OnboardingItemContainerFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // Uses the fragment given to the factory, so inject expects that same instance; the item
        // injector builds an identical lambda for its onboardingViewModel.
        instance.viewModel = OnboardingItemContainerViewModelFactory.provideViewModel(this.onboardingItemContainerModule, this.fragment, this.containerPresenter);
        return instance;
    }
}

/*
 * Injects an OnboardingSalesFragment with services and two view models. The constructor builds a
 * ProductViewModelFactory and an OnboardingViewModelFactory from the app component's members.
 * inject passes each factory, along with the module and the fragment stored at construction, to
 * its own static provide method: viewModel comes from the first and sharedViewModel from the
 * second.
 */
package app.di.subcomponents;

import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment;
import dagger.android.AndroidInjector;
import app.di.factories.OnboardingSalesActivityViewModelFactory;
import app.di.factories.OnboardingSalesModule;
import app.di.factories.OnboardingSalesViewModelFactory;
import onboarding.flow.OnboardingViewModelFactory;
import app.onboarding2.ProductViewModelFactory;

public final class OnboardingSalesSubcomponentImpl implements AndroidInjector<OnboardingSalesFragment> {

  private final AppComponentImpl appComponentImpl;

  private final OnboardingSalesSubcomponentImpl onboardingSalesFragmentSubcomponentImpl = this;

  private final OnboardingSalesModule onboardingSalesModule;

  /**
   * This feeds sharedViewModel. It is built from the same fifteen app component members, in the
   * same order, as the presenterFactory in StudyPlanSubcomponentImpl.
   */
  public final OnboardingViewModelFactory presenterFactory;

  private final OnboardingSalesFragment fragmentInstance;

  /**
   * This feeds viewModel through OnboardingSalesViewModelFactory.
   */
  public final ProductViewModelFactory viewModelFactory;

  public OnboardingSalesSubcomponentImpl(AppComponentImpl appComponentImpl,
      OnboardingSalesModule onboardingSalesModule, OnboardingSalesFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.onboardingSalesModule = onboardingSalesModule;
    this.fragmentInstance = fragmentInstance;

    // The provider arguments are handed over unread, so the factory decides when each dependency
    // is fetched.
    viewModelFactory = new ProductViewModelFactory(
        appComponentImpl.imageLoader,
        appComponentImpl.productRepositoryProvider,
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.dataStoreProvider);
    presenterFactory = new OnboardingViewModelFactory(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.authenticatorApiProvider,
        appComponentImpl.authenticatorHelper,
        appComponentImpl.dataStoreProvider,
        appComponentImpl.imageLoader,
        appComponentImpl.userSettingsRepositoryFactory,
        appComponentImpl.notificationRepositoryProvider,
        appComponentImpl.osVersionProvider,
        appComponentImpl.lessonRepositoryProvider,
        appComponentImpl.classroomRepositoryProvider,
        appComponentImpl.eventBusProvider,
        appComponentImpl.legacyMigratorProvider,
        appComponentImpl.appLocaleControllerProvider,
        appComponentImpl.defaultLanguageCodeFactory);
  }

  @Override
  public void inject(OnboardingSalesFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = OnboardingSalesViewModelFactory.provideOnboardingSalesViewModel(onboardingSalesModule, this.fragmentInstance, this.viewModelFactory);
    // sharedViewModel comes from the onboarding factory built in the constructor, not from the
    // product factory used for viewModel.
    instance.sharedViewModel = OnboardingSalesActivityViewModelFactory.provideOnboardingSalesActivityViewModel(onboardingSalesModule, this.fragmentInstance, this.presenterFactory);
  }
}

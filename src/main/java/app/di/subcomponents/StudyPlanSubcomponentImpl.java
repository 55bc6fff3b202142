/*
 * Injects a StudyPlanFragment with services, a navigator and two view models. The constructor
 * defines a lambda provider for StudyPlanViewModelImpl and an OnboardingViewModelFactory over
 * app-wide providers. inject fills the common fields, then gets viewModel through
 * StudyPlanSessionViewModelFactory with the lambda and sharedViewModel through
 * StudyPlanViewModelFactory with the onboarding factory. Both calls use the module and the
 * fragment stored at construction.
 */
package app.di.subcomponents;

import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import dagger.android.AndroidInjector;
import app.di.factories.StudyPlanModule;
import app.di.factories.StudyPlanSessionViewModelFactory;
import app.di.factories.StudyPlanViewModelFactory;
import app.di.internal.Provider;
import app.studyplan.StudyPlanViewModelImpl;
import onboarding.flow.OnboardingViewModelFactory;
import resources.ResourceProvider;

public final class StudyPlanSubcomponentImpl implements AndroidInjector<StudyPlanFragment> {

  private final AppComponentImpl appComponentImpl;

  private final StudyPlanSubcomponentImpl studyPlanFragmentSubcomponentImpl = this;

  private final StudyPlanModule studyPlanModule;

  /**
   * This feeds sharedViewModel through StudyPlanViewModelFactory.
   */
  public final OnboardingViewModelFactory presenterFactory;

  private final StudyPlanFragment fragmentInstance;

  /**
   * This feeds viewModel; each call of the lambda builds a new StudyPlanViewModelImpl.
   */
  public final Provider<StudyPlanViewModelImpl> viewModelFactory;

  public StudyPlanSubcomponentImpl(AppComponentImpl appComponentImpl, StudyPlanModule studyPlanModule,
      StudyPlanFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.studyPlanModule = studyPlanModule;
    this.fragmentInstance = fragmentInstance;

    // The ResourceProvider is created inside the lambda, so each view model gets its own, built
    // from the application and the activity tracker value fetched at that call.
    viewModelFactory = () -> new StudyPlanViewModelImpl(
        appComponentImpl.exceptionRecorderProvider.get(),
        appComponentImpl.userRepositoryProvider.get(),
        appComponentImpl.subscriptionRepositoryProvider.get(),
        appComponentImpl.dataStoreProvider.get(),
        new ResourceProvider(appComponentImpl.application, appComponentImpl.activityTrackerProvider.get()),
        appComponentImpl.eventBusProvider.get());
    // It takes the same fifteen arguments as the presenterFactory in
    // OnboardingSalesSubcomponentImpl, with the providers passed unread.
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
  public void inject(StudyPlanFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.navigator = appComponentImpl.suspendedAnimationRunnerProvider.get();
    // Both view models use the fragment stored at construction, which dagger.android makes the
    // same as instance, but each uses a different factory.
    instance.viewModel = StudyPlanSessionViewModelFactory.studyPlanSessionViewModel(studyPlanModule, this.fragmentInstance, this.viewModelFactory);
    instance.sharedViewModel = StudyPlanViewModelFactory.studyPlanViewModel(studyPlanModule, this.fragmentInstance, this.presenterFactory);
  }
}

package app.di.subcomponents;

import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment;
import dagger.android.AndroidInjector;
import app.di.factories.StudyPlanModule;
import app.di.factories.StudyPlanSessionViewModelFactory;
import app.di.factories.StudyPlanViewModelFactory;
import onboarding.OnboardingFlowPresenterFactory;
import studyplan.StudyPlanViewModelProvider;

public final class StudyPlanSubcomponentImpl implements AndroidInjector<StudyPlanFragment> {

  private final AppComponentImpl appComponentImpl;

  private final StudyPlanSubcomponentImpl studyPlanFragmentSubcomponentImpl = this;

  private final StudyPlanModule studyPlanModule;

  public final OnboardingFlowPresenterFactory presenterFactory;

  private final StudyPlanFragment fragmentInstance;

  public final StudyPlanViewModelProvider viewModelFactory;

  public StudyPlanSubcomponentImpl(AppComponentImpl appComponentImpl, StudyPlanModule studyPlanModule,
      StudyPlanFragment fragmentInstance) {
    this.appComponentImpl = appComponentImpl;
    this.studyPlanModule = studyPlanModule;
    this.fragmentInstance = fragmentInstance;

    viewModelFactory = new StudyPlanViewModelProvider(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.subscriptionRepositoryProvider,
        appComponentImpl.analyticsProvider,
        appComponentImpl.resourcesProvider,
        appComponentImpl.eventBusProvider);
    presenterFactory = new OnboardingFlowPresenterFactory(
        appComponentImpl.exceptionRecorderProvider,
        appComponentImpl.userRepositoryProvider,
        appComponentImpl.authenticatorApiProvider,
        appComponentImpl.loginUseCaseProvider,
        appComponentImpl.analyticsProvider,
        appComponentImpl.imageLoaderProvider,
        appComponentImpl.userSettingsRepositoryProvider,
        appComponentImpl.notificationRepositoryProvider,
        appComponentImpl.appLocaleControllerProvider,
        appComponentImpl.lessonRepositoryProvider,
        appComponentImpl.classroomRepositoryProvider,
        appComponentImpl.eventBusProvider,
        appComponentImpl.legacyMigratorProvider,
        appComponentImpl.onboardingStateProvider,
        appComponentImpl.defaultLanguageCodeProvider);
  }

  @Override
  public void inject(StudyPlanFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.navigator = appComponentImpl.navigatorProvider.get();
    instance.viewModel = StudyPlanSessionViewModelFactory.studyPlanSessionViewModel(studyPlanModule, this.fragmentInstance, this.viewModelFactory);
    instance.sharedViewModel = StudyPlanViewModelFactory.studyPlanViewModel(studyPlanModule, this.fragmentInstance, this.presenterFactory);
  }
}

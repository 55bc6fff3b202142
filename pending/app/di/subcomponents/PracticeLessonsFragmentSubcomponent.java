package app.di.subcomponents;

import app.di.factories.ClassroomModule;
import app.di.factories.PracticeLessonsViewModelFactory;
import practicelessons.PracticeLessonsPresenter;

import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;

import dagger.android.AndroidInjector;

public final class PracticeLessonsFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final PracticeLessonsFragment fragment;

  private final ClassroomModule practiceModule;

  private final PracticeLessonsFragmentSubcomponent practiceLessonsFragmentSubcomponentImpl = this;

  public final PracticeLessonsPresenter practiceLessonsPresenter;

  public PracticeLessonsFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ClassroomModule practiceModule, PracticeLessonsFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.practiceModule = practiceModule;
    practiceLessonsPresenter = new PracticeLessonsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.dateTimeProvider, appComponentImpl.contentRepositoryProvider, appComponentImpl.eventBusProvider, appComponentImpl.dataStoreProvider);
  }

  @Override
  public void inject(Object instance) {
    injectPracticeLessonsFragment((PracticeLessonsFragment) instance);
  }

  private PracticeLessonsFragment injectPracticeLessonsFragment(
      PracticeLessonsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = PracticeLessonsViewModelFactory.practiceLessonsViewModel(practiceModule, fragment, practiceLessonsPresenter);
    return instance;
  }
}

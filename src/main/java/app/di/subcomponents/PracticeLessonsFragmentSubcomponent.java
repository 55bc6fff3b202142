/*
 * Injects a PracticeLessonsFragment's viewModel through PracticeLessonsViewModelFactory. The
 * constructor keeps a ClassroomModule instance and a Provider lambda. Each get() on the lambda
 * resolves five app-level dependencies and creates a new PracticeLessonsViewModelImpl together
 * with a new DateTimeProvider. inject supplies the module, the fragment captured at construction
 * and the lambda to the factory.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;
import app.di.factories.PracticeLessonsViewModelFactory;
import dashboard.practice.lessons.PracticeLessonsViewModelImpl;
import datetime.DateTimeProvider;

import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment;

import dagger.android.AndroidInjector;

public final class PracticeLessonsFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final PracticeLessonsFragment fragment;

  private final ClassroomModule practiceModule;

  private final PracticeLessonsFragmentSubcomponent practiceLessonsFragmentSubcomponentImpl = this;

  public final app.di.internal.Provider<PracticeLessonsViewModelImpl> practiceLessonsPresenter;

  public PracticeLessonsFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ClassroomModule practiceModule, PracticeLessonsFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.practiceModule = practiceModule;
    // DateTimeProvider is not taken from the app component but constructed directly, so each view
    // model receives its own instance.
    practiceLessonsPresenter = () -> new PracticeLessonsViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), new DateTimeProvider(), appComponentImpl.contentRepositoryProvider.get(), appComponentImpl.eventBusProvider.get(), appComponentImpl.dataStoreProvider.get());
  }

  @Override
  public void inject(Object instance) {
    // An argument of the wrong type fails here with ClassCastException.
    injectPracticeLessonsFragment((PracticeLessonsFragment) instance);
  }

  private PracticeLessonsFragment injectPracticeLessonsFragment(
      PracticeLessonsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The fragment stored at construction is used here, not instance, so inject must receive that
    // same fragment.
    instance.viewModel = PracticeLessonsViewModelFactory.practiceLessonsViewModel(practiceModule, fragment, practiceLessonsPresenter);
    return instance;
  }
}

package app.di.subcomponents;

import app.di.factories.ClassroomJoinModule;
import app.di.factories.ClassroomJoinViewModelFactory;
import classroomjoin.ClassroomJoinPresenter;

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;

import dagger.android.AndroidInjector;

public final class ClassroomJoinFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ClassroomJoinFragment fragment;

  private final ClassroomJoinModule classroomJoinModule;

  private final ClassroomJoinFragmentSubcomponent classroomJoinFragmentSubcomponentImpl = this;

  public final ClassroomJoinPresenter classroomJoinPresenter;

  public ClassroomJoinFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ClassroomJoinModule classroomJoinModule, ClassroomJoinFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.classroomJoinModule = classroomJoinModule;
    classroomJoinPresenter = new ClassroomJoinPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.classroomRepositoryProvider, appComponentImpl.resourceSdkStringFactory, appComponentImpl.resourceStringProvider, appComponentImpl.eventBusProvider);
  }

  @Override
  public void inject(Object instance) {
    injectClassroomJoinFragment((ClassroomJoinFragment) instance);
  }

  private ClassroomJoinFragment injectClassroomJoinFragment(ClassroomJoinFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = ClassroomJoinViewModelFactory.provideClassroomJoinViewModel(classroomJoinModule, fragment, classroomJoinPresenter);
    instance.viewModelFactory = appComponentImpl.viewModelFactory.get();
    return instance;
  }
}

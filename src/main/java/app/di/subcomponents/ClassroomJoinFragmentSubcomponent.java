/*
 * Injects a ClassroomJoinFragment with a view model and a keyboard helper. The constructor stores
 * a Provider lambda that builds a new ClassroomJoinViewModelImpl on every get(), resolving six
 * app-level dependencies each time. inject hands that lambda, the module and the captured fragment
 * to ClassroomJoinViewModelFactory. The KeyboardManager is built during inject from the
 * application's input method service.
 */
package app.di.subcomponents;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import app.di.factories.ClassroomJoinModule;
import app.di.factories.ClassroomJoinViewModelFactory;
import app.di.internal.Provider;
import classroom.join.ClassroomJoinViewModelImpl;
import keyboard.KeyboardManager;

import com.belriria.student.feature.classroom.join.ClassroomJoinFragment;

import dagger.android.AndroidInjector;

public final class ClassroomJoinFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ClassroomJoinFragment fragment;

  private final ClassroomJoinModule classroomJoinModule;

  private final ClassroomJoinFragmentSubcomponent classroomJoinFragmentSubcomponentImpl = this;

  public final Provider<ClassroomJoinViewModelImpl> classroomJoinPresenter;

  public ClassroomJoinFragmentSubcomponent(AppComponentImpl appComponentImpl,
      ClassroomJoinModule classroomJoinModule, ClassroomJoinFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.classroomJoinModule = classroomJoinModule;
    // Nothing is resolved here. Each get() on the lambda calls get() on all six app providers and
    // returns a fresh view model, so the number of instances depends on how often the factory
    // calls get().
    classroomJoinPresenter = () -> new ClassroomJoinViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.classroomRepositoryProvider.get(), appComponentImpl.stringResourceFactory.get(), appComponentImpl.resourceStringFactory2.get(), appComponentImpl.eventBusProvider.get());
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
    // getSystemService returns Object, hence the cast, and a new KeyboardManager is created on
    // every inject call.
    instance.viewModelFactory = new KeyboardManager((InputMethodManager) appComponentImpl.application.getSystemService(Context.INPUT_METHOD_SERVICE));
    return instance;
  }
}

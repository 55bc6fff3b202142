/*
 * Injects one MicrophonePermissionFragment without any module. The constructor captures two
 * providers from the app component in a lambda that builds a new MicrophonePermissionViewModelImpl
 * on each get. After inject sets the injector and two app-level fields, it passes only the seed
 * fragment and that lambda to MicrophonePermissionViewModelProvider.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.di.factories.MicrophonePermissionViewModelProvider;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModelImpl;

public final class MicrophonePermissionFragmentSubcomponent implements AndroidInjector {
  private final MicrophonePermissionFragmentSubcomponent microphonePermissionFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final MicrophonePermissionFragment instance2;
  public final Provider<MicrophonePermissionViewModelImpl> microphonePermissionPresenter;

  public MicrophonePermissionFragmentSubcomponent(AppComponentImpl appComponentImpl, MicrophonePermissionFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.instance2 = instance2;
    // Both providers are read once at construction and captured, so the lambda keeps using these
    // same provider objects.
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    // Each get calls both providers afresh, so every view model receives whatever they return at
    // that moment.
    microphonePermissionPresenter = () -> new MicrophonePermissionViewModelImpl(exceptionRecorderProvider.get(), userRepositoryProvider.get());
  }

  @Override
  public final void inject(Object o) {
    // An object of any other type throws ClassCastException here, before a field is set.
    MicrophonePermissionFragment fragment = (MicrophonePermissionFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The seed stored at construction is passed, not the cast argument.
    fragment.viewModel = MicrophonePermissionViewModelProvider.provideMicrophonePermissionViewModel(instance2, microphonePermissionPresenter);
  }
}

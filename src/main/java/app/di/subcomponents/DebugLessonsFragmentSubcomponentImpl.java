/*
 * Injects a DebugLessonsFragment. One DebugLessonsPresenter is built from the exception recorder,
 * user repository and environment providers when the subcomponent is created. inject then sets the
 * activity injector, two app-level values and a view model that DebugLessonsViewModelFactory
 * derives from the stored fragment and that presenter.
 */
package app.di.subcomponents;

import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import dagger.android.AndroidInjector;
import app.di.factories.DebugLessonsViewModelFactory;
import lessons.DebugLessonsPresenter;

public final class DebugLessonsFragmentSubcomponentImpl implements AndroidInjector<DebugLessonsFragment> {
  private final DebugLessonsFragmentSubcomponentImpl debugLessonsFragmentSubcomponentImpl = this;

  private final AppComponentImpl appComponentImpl;

  private final DebugLessonsFragment debugLessonsFragment;

  public final DebugLessonsPresenter debugLessonsPresenter;

  public DebugLessonsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
      DebugLessonsFragment debugLessonsFragmentParam) {
    this.appComponentImpl = appComponentImpl;
    this.debugLessonsFragment = debugLessonsFragmentParam;
    // The presenter gets the providers, not their values, and every inject call on this instance
    // shares it.
    this.debugLessonsPresenter = new DebugLessonsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.environmentProvider);
  }

  @Override
  public void inject(DebugLessonsFragment fragment) {
    injectDebugLessonsFragment(fragment);
  }

  private DebugLessonsFragment injectDebugLessonsFragment(DebugLessonsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // Draws on the fragment given at construction rather than on instance.
    instance.viewModel = DebugLessonsViewModelFactory.provideViewModel(debugLessonsFragment, debugLessonsPresenter);
    return instance;
  }
}

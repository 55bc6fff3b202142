package app.di.subcomponents;

import com.belriria.student.feature.debug.lessons.DebugLessonsFragment;
import dagger.android.AndroidInjector;
import factories.DebugLessonsViewModelFactory_ProvideViewModelFactory;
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
    this.debugLessonsPresenter = new DebugLessonsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.environmentProvider);
  }

  @Override
  public void inject(DebugLessonsFragment fragment) {
    injectDebugLessonsFragment(fragment);
  }

  private DebugLessonsFragment injectDebugLessonsFragment(DebugLessonsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.timeLogger = appComponentImpl.timeLoggerProvider.get();
    instance.presenter = appComponentImpl.networkErrorDialogRecorderProvider.get();
    instance.viewModel = DebugLessonsViewModelFactory_ProvideViewModelFactory.provideViewModel(debugLessonsFragment, debugLessonsPresenter);
    return instance;
  }
}

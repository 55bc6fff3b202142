/*
 * Injects a BrivoFenLeaveFragment with two view models. The constructor eagerly builds a
 * BrivoFenLeavePresenter and a ClassroomPresenterFactory from app-level providers, passing the
 * providers themselves rather than resolved values. inject then gives the module, the captured
 * fragment and one of these objects to each of two factory classes, which fill viewModel and
 * sharedViewModel. Both objects live as long as this subcomponent, so every inject call on it
 * reuses them.
 */
package app.di.subcomponents;

import app.di.factories.BrivoFenLeaveModule;
import app.di.factories.BrivoFenLeaveViewModelFactory;
import app.di.factories.BrivoFenLeaveViewModelFactory2;
import classroomleave.BrivoFenLeavePresenter;
import classroom.nav.ClassroomPresenterFactory;

import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment;

import dagger.android.AndroidInjector;

public final class BrivoFenLeaveFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final BrivoFenLeaveFragment fragment;

  private final BrivoFenLeaveModule brivoFenLeaveModule;

  private final BrivoFenLeaveFragmentSubcomponent brivoFenLeaveFragmentSubcomponentImpl = this;

  public final ClassroomPresenterFactory brivoFenLeaveTracker;

  public final BrivoFenLeavePresenter brivoFenLeavePresenter;

  public BrivoFenLeaveFragmentSubcomponent(AppComponentImpl appComponentImpl,
      BrivoFenLeaveModule brivoFenLeaveModule, BrivoFenLeaveFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.brivoFenLeaveModule = brivoFenLeaveModule;
    // The Provider objects are passed as they are, so no get() is called on them at construction
    // time.
    brivoFenLeavePresenter = new BrivoFenLeavePresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.classroomRepositoryProvider);
    brivoFenLeaveTracker = new ClassroomPresenterFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.expressionListStreamsProvider);
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a BrivoFenLeaveFragment.
    injectBrivoFenLeaveFragment((BrivoFenLeaveFragment) instance);
  }

  private BrivoFenLeaveFragment injectBrivoFenLeaveFragment(
      BrivoFenLeaveFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = BrivoFenLeaveViewModelFactory.provideBrivoFenLeaveViewModel(brivoFenLeaveModule, fragment, brivoFenLeavePresenter);
    // sharedViewModel comes from the second factory class and is built from brivoFenLeaveTracker,
    // not from the presenter used for viewModel.
    instance.sharedViewModel = BrivoFenLeaveViewModelFactory2.provideBrivoFenLeaveViewModel(brivoFenLeaveModule, fragment, brivoFenLeaveTracker);
    return instance;
  }
}

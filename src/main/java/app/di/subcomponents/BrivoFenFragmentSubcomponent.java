/*
 * Fills the dependency fields of one BrivoFenFragment. The constructor builds a single
 * BrivoFenPresenter from the app component's providers. inject later passes that presenter and the
 * fragment captured at construction to BrivoFenViewModelFactory, which produces the fragment's
 * viewModel.
 */
package app.di.subcomponents;

import app.di.factories.BrivoFenViewModelFactory;
import brivofen.BrivoFenPresenter;

import com.belriria.student.feature.classroom.menu.BrivoFenFragment;

import dagger.android.AndroidInjector;

public final class BrivoFenFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final BrivoFenFragment fragment;

  private final BrivoFenFragmentSubcomponent brivoFenFragmentSubcomponentImpl = this;

  public final BrivoFenPresenter brivoFenPresenter;

  public BrivoFenFragmentSubcomponent(AppComponentImpl appComponentImpl,
      BrivoFenFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    brivoFenPresenter = new BrivoFenPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a BrivoFenFragment.
    injectBrivoFenFragment((BrivoFenFragment) instance);
  }

  private BrivoFenFragment injectBrivoFenFragment(BrivoFenFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This uses the stored fragment, not instance, so the caller must pass the same fragment that
    // the builder captured.
    instance.viewModel = BrivoFenViewModelFactory.createBrivoFenViewModel(fragment, brivoFenPresenter);
    return instance;
  }
}

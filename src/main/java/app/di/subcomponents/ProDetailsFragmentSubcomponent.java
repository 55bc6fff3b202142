/*
 * Injects a ProDetailsFragment. The constructor stores a Provider lambda that, on each get(),
 * resolves the exception recorder, user repository and product repository providers and builds a
 * new ProDetailsViewModelImpl. inject passes that lambda, the SpeechModule instance and the
 * captured fragment to ProDetailsViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.ProDetailsViewModelFactory;
import app.di.factories.SpeechModule;
import app.dashboard.prodetails.ProDetailsViewModelImpl;
import app.di.internal.Provider;

import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment;

import dagger.android.AndroidInjector;

public final class ProDetailsFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final ProDetailsFragment fragment;

  private final SpeechModule proDetailsModule;

  private final ProDetailsFragmentSubcomponent proDetailsFragmentSubcomponentImpl = this;

  public final Provider<ProDetailsViewModelImpl> proDetailsPresenter;

  public ProDetailsFragmentSubcomponent(AppComponentImpl appComponentImpl,
      SpeechModule proDetailsModule, ProDetailsFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.proDetailsModule = proDetailsModule;
    // Resolution is deferred: nothing is fetched from the app component until get() is called on
    // this lambda.
    proDetailsPresenter = () -> new ProDetailsViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.productRepositoryProvider.get());
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a ProDetailsFragment.
    injectProDetailsFragment((ProDetailsFragment) instance);
  }

  private ProDetailsFragment injectProDetailsFragment(ProDetailsFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The fragment from construction is used here, so inject must receive that same fragment.
    instance.viewModel = ProDetailsViewModelFactory.provideProDetailsViewModel(proDetailsModule, fragment, proDetailsPresenter);
    return instance;
  }
}

/*
 * Injects a SyriFenFragment's viewModel. The constructor stores a javax.inject.Provider lambda
 * that, on each get(), resolves two app-level dependencies and wires a new CorrectionUseCase
 * around a ChatbotApi. inject passes the lambda, the SyriFenModule and the fragment captured at
 * construction to SyriFenViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.SyriFenModule;
import app.di.factories.SyriFenViewModelFactory;
import api.ChatbotApi;
import app.chatbot2.CorrectionUseCase;
import app.syrifen.SyriFenViewModelImpl;
import javax.inject.Provider;

import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenFragment;

import dagger.android.AndroidInjector;

public final class SyriFenFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final SyriFenFragment fragment;

  private final SyriFenModule syriFenModule;

  private final SyriFenFragmentSubcomponent syriFenFragmentSubcomponentImpl = this;

  public final Provider<SyriFenViewModelImpl> syriFenPresenter;

  public SyriFenFragmentSubcomponent(AppComponentImpl appComponentImpl,
      SyriFenModule syriFenModule, SyriFenFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.syriFenModule = syriFenModule;
    // The ChatbotApi comes from calling create(ChatbotApi.class) on the current retrofitProvider
    // value, and that call is repeated on every get(), together with a new CorrectionUseCase.
    syriFenPresenter = () -> new SyriFenViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), new CorrectionUseCase(appComponentImpl.retrofitProvider.get().create(ChatbotApi.class)));
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a SyriFenFragment.
    injectSyriFenFragment((SyriFenFragment) instance);
  }

  private SyriFenFragment injectSyriFenFragment(
      SyriFenFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    instance.viewModel = SyriFenViewModelFactory.provideSyriFenViewModel(syriFenModule, fragment, syriFenPresenter);
    return instance;
  }
}

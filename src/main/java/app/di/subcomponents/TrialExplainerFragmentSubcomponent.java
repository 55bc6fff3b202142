/*
 * Injects a TrialExplainerFragment's viewModel. The constructor stores a Provider lambda that
 * builds a new TrialExplainerViewModelImpl from the exception recorder and the user repository on
 * each get(). inject first sets the three fields common to these fragment injectors, then passes
 * the TrialExplainerModule, the fragment captured at construction and that lambda to
 * TrialExplainerViewModelFactory.
 */
package app.di.subcomponents;

import app.di.factories.TrialExplainerModule;
import app.di.factories.TrialExplainerViewModelFactory;
import app.di.internal.Provider;
import trialexplainer.TrialExplainerViewModelImpl;

import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment;

import dagger.android.AndroidInjector;

public final class TrialExplainerFragmentSubcomponent implements AndroidInjector {
  private final AppComponentImpl appComponentImpl;

  private final TrialExplainerFragment fragment;

  private final TrialExplainerModule trialExplainerModule;

  private final TrialExplainerFragmentSubcomponent trialExplainerFragmentSubcomponentImpl = this;

  public final Provider<TrialExplainerViewModelImpl> trialExplainerPresenter;

  public TrialExplainerFragmentSubcomponent(AppComponentImpl appComponentImpl,
      TrialExplainerModule trialExplainerModule, TrialExplainerFragment fragment) {
    this.appComponentImpl = appComponentImpl;
    this.fragment = fragment;
    this.trialExplainerModule = trialExplainerModule;
    // Both providers are resolved only when the lambda runs, not at construction.
    trialExplainerPresenter = () -> new TrialExplainerViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get());
  }

  @Override
  public void inject(Object instance) {
    // The cast throws ClassCastException if the argument is not a TrialExplainerFragment.
    injectTrialExplainerFragment((TrialExplainerFragment) instance);
  }

  private TrialExplainerFragment injectTrialExplainerFragment(TrialExplainerFragment instance) {
    instance.androidInjector = appComponentImpl.createActivityInjector();
    instance.emailClient = appComponentImpl.timeLoggerProvider.get();
    instance.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // This uses the stored fragment, not instance, so both must be the same object.
    instance.viewModel = TrialExplainerViewModelFactory.provideTrialExplainerViewModel(trialExplainerModule, fragment, trialExplainerPresenter);
    return instance;
  }
}

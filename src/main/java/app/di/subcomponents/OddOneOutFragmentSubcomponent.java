/*
 * Injects one OddOneOutFragment with two view models. The lambda built in the constructor looks up
 * five providers on the app component each time it runs and builds a new OddOneOutViewModelImpl.
 * inject hands that lambda to one factory for viewModel. sharedViewModel comes from a second
 * factory, which is fed the app component's lessonSharedViewModelFactory.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;
import app.di.factories.OddOneOutModule;
import app.di.factories.OddOneOutStateViewModelProvider;
import app.di.factories.OddOneOutViewModelProvider;
import feature.dashboard.oddoneout.OddOneOutViewModelImpl;
import javax.inject.Provider;

import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment;

public final class OddOneOutFragmentSubcomponent implements AndroidInjector {
  private final OddOneOutFragmentSubcomponent oddOneOutFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final OddOneOutModule oddOneOutModule;
  private final OddOneOutFragment instance2;
  public final Provider<OddOneOutViewModelImpl> oddOneOutPresenter;

  public OddOneOutFragmentSubcomponent(AppComponentImpl appComponentImpl, OddOneOutModule oddOneOutModule, OddOneOutFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.oddOneOutModule = oddOneOutModule;
    this.instance2 = instance2;
    // Unlike the other subcomponents, the providers are not captured once. They are read from
    // appComponentImpl on every get, so the lambda sees whatever those fields hold when it runs.
    oddOneOutPresenter = () -> new OddOneOutViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.exerciseEvaluatorProvider.get(), appComponentImpl.coroutineContextProvider.get(), appComponentImpl.vibratorProvider.get());
  }

  @Override
  public final void inject(Object o) {
    // An argument of another type throws ClassCastException before any field is written.
    OddOneOutFragment fragment = (OddOneOutFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // Both view models use the module and the stored seed. Only the second draws on a factory held
    // by the app component rather than on this subcomponent's lambda.
    fragment.viewModel = OddOneOutStateViewModelProvider.provideOddOneOutStateViewModel(oddOneOutModule, instance2, oddOneOutPresenter);
    fragment.sharedViewModel = OddOneOutViewModelProvider.provideOddOneOutViewModel(oddOneOutModule, instance2, appComponentImpl.lessonSharedViewModelFactory);
  }
}

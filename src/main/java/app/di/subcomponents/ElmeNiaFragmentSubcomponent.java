/*
 * Builds and applies the injections for one ElmeNiaFragment. The constructor reads three sources
 * from the app component once and wraps them in two lambdas, each of which builds a new view model
 * every time its get is called. inject then sets the fragment's injector and two app-level fields,
 * and hands those lambdas, the module and the seed fragment to the two view model factories. The
 * constructor must run before inject, because inject relies on the stored module, seed and
 * lambdas.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.di.factories.ElmeNiaActivityViewModelFactory;
import app.di.factories.ElmeNiaModule;
import app.di.factories.ElmeNiaViewModelFactory;
import app.settings.ImageLoader;
import app.di.internal.Provider;
import app.onboarding.OnboardingItemContainerViewModelImpl;
import elmenia.ElmeNiaViewModelImpl;
import app.user.repository.UserRepository;

import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment;

public final class ElmeNiaFragmentSubcomponent implements AndroidInjector {
  private final ElmeNiaFragmentSubcomponent elmeNiaFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final ElmeNiaModule elmeNiaModule;
  /**
   * This is the fragment given when the subcomponent was built. inject passes it, not inject's own
   * argument, to both factories.
   */
  private final ElmeNiaFragment instance2;
  public final Provider<ElmeNiaViewModelImpl> elmeNiaPresenter;
  public final Provider<OnboardingItemContainerViewModelImpl> elmeNiaHelper;

  public ElmeNiaFragmentSubcomponent(AppComponentImpl appComponentImpl, ElmeNiaModule elmeNiaModule, ElmeNiaFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.elmeNiaModule = elmeNiaModule;
    this.instance2 = instance2;
    // These three are read from the app component once and captured by the lambdas, so every later
    // get uses these same provider and loader objects.
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    ImageLoader imageLoader = appComponentImpl.imageLoader;
    // Each get calls get on all three captured sources at that moment, so two calls give two
    // distinct ElmeNiaViewModelImpl instances.
    elmeNiaPresenter = () -> new ElmeNiaViewModelImpl(exceptionRecorderProvider.get(), userRepositoryProvider.get(), imageLoader.get());
    elmeNiaHelper = () -> new OnboardingItemContainerViewModelImpl(exceptionRecorderProvider.get(), userRepositoryProvider.get());
  }

  @Override
  public final void inject(Object o) {
    // An argument of any other type throws ClassCastException before any field is set.
    ElmeNiaFragment fragment = (ElmeNiaFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    fragment.viewModel = ElmeNiaViewModelFactory.provideElmeNiaViewModel(elmeNiaModule, instance2, elmeNiaPresenter);
    fragment.sharedViewModel = ElmeNiaActivityViewModelFactory.provideElmeNiaActivityViewModel(elmeNiaModule, instance2, elmeNiaHelper);
  }
}

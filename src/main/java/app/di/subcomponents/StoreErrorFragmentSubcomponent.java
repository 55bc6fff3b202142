/*
 * Injects one StoreErrorFragment. The constructor builds a single StoreErrorPresenter from the two
 * provider objects, so every inject call on this subcomponent reuses it. inject sets the injector
 * and two app-level fields, then passes the module, the seed fragment and that presenter to
 * StoreErrorViewModelFactory.provide.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.di.factories.StoreErrorModule;
import factories.StoreErrorViewModelFactory;
import app.di.internal.Provider;
import storeerror.StoreErrorPresenter;
import app.user.repository.UserRepository;

import com.belriria.student.feature.billing.store_error.StoreErrorFragment;

public final class StoreErrorFragmentSubcomponent implements AndroidInjector {
  private final StoreErrorFragmentSubcomponent storeErrorFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final StoreErrorModule storeErrorModule;
  private final StoreErrorFragment instance2;
  public final StoreErrorPresenter storeErrorPresenter;

  public StoreErrorFragmentSubcomponent(AppComponentImpl appComponentImpl, StoreErrorModule storeErrorModule, StoreErrorFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.storeErrorModule = storeErrorModule;
    this.instance2 = instance2;
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    // The providers go in without get, so reading their values is left to StoreErrorPresenter.
    storeErrorPresenter = new StoreErrorPresenter(exceptionRecorderProvider, userRepositoryProvider);
  }

  @Override
  public final void inject(Object o) {
    // Any other type throws ClassCastException here, before any field is touched.
    StoreErrorFragment fragment = (StoreErrorFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The seed stored at construction is passed, not the cast argument.
    fragment.viewModel = StoreErrorViewModelFactory.provide(storeErrorModule, instance2, storeErrorPresenter);
  }
}

/*
 * Injects one FamilyProductInfoFragment. Unlike the lambda-based subcomponents, the constructor
 * builds a single UserSessionFactory from the two provider objects themselves rather than from
 * their values, so that one instance is reused by every inject call on this subcomponent. inject
 * sets the fragment's injector and two app-level fields, then gives the module, the seed fragment
 * and that factory to FamilyProductInfoViewModelFactory.
 */
package app.di.subcomponents;

import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.di.factories.FamilyProductInfoModule;
import app.di.factories.FamilyProductInfoViewModelFactory;
import app.billing.familyproductinfo.UserSessionFactory;
import app.di.internal.Provider;
import app.user.repository.UserRepository;

import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment;

public final class FamilyProductInfoFragmentSubcomponent implements AndroidInjector {
  private final FamilyProductInfoFragmentSubcomponent familyProductInfoFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final FamilyProductInfoModule familyProductInfoModule;
  private final FamilyProductInfoFragment instance2;
  public final UserSessionFactory familyProductInfoPresenter;

  public FamilyProductInfoFragmentSubcomponent(AppComponentImpl appComponentImpl, FamilyProductInfoModule familyProductInfoModule, FamilyProductInfoFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.familyProductInfoModule = familyProductInfoModule;
    this.instance2 = instance2;
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    // The providers are passed without calling get, so when their values are read is left to
    // UserSessionFactory.
    familyProductInfoPresenter = new UserSessionFactory(exceptionRecorderProvider, userRepositoryProvider);
  }

  @Override
  public final void inject(Object o) {
    // Any other type throws ClassCastException here, before any field is set.
    FamilyProductInfoFragment fragment = (FamilyProductInfoFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    // The stored seed fragment is passed, not the cast argument.
    fragment.viewModel = FamilyProductInfoViewModelFactory.provideFamilyProductInfoViewModel(familyProductInfoModule, instance2, familyProductInfoPresenter);
  }
}

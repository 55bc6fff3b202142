/*
 * Wires one ExpressionListFragment to its view model. The constructor captures six providers from
 * the app component and builds a lambda that creates a new ExpressionListViewModelImpl on each
 * get, using the providers' current values plus a fresh DateTimeProvider. inject sets the
 * fragment's injector and two app-level fields, then passes the module, the seed fragment and that
 * lambda to ExpressionListViewModelFactory. The lambda is typed as javax.inject.Provider, while
 * the captured sources use the app's own Provider type.
 */
package app.di.subcomponents;

import analytics.DataStore;
import app.timer.ExpressionListStreams;
import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.expression.repository.ExpressionRepository;
import expressionlist.ExpressionListViewModelImpl;
import app.di.factories.ExpressionListModule;
import app.di.factories.ExpressionListViewModelFactory;
import app.di.internal.Provider;
import datetime.DateTimeProvider;
import app.user.repository.UserRepository;
import haptics.Vibrator2;

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment;

public final class ExpressionListFragmentSubcomponent implements AndroidInjector {
  private final ExpressionListFragmentSubcomponent expressionListFragmentSubcomponentImpl = this;
  private final AppComponentImpl appComponentImpl;
  private final ExpressionListModule expressionListModule;
  private final ExpressionListFragment instance2;
  public final javax.inject.Provider<ExpressionListViewModelImpl> expressionListPresenter;

  public ExpressionListFragmentSubcomponent(AppComponentImpl appComponentImpl, ExpressionListModule expressionListModule, ExpressionListFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.expressionListModule = expressionListModule;
    // This seed, not the object later passed to inject, is what the view model factory receives.
    this.instance2 = instance2;
    // These provider objects are read once here and then captured. The lambda calls get on each of
    // them only when it runs.
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    Provider<ExpressionRepository> expressionRepositoryProvider = appComponentImpl.expressionRepositoryProvider;
    Provider<ExpressionListStreams> expressionListStreamsProvider = appComponentImpl.expressionListStreamsProvider;
    Provider<DataStore> dataStoreProvider = appComponentImpl.dataStoreProvider;
    Provider<Vibrator2> vibrator2Provider = appComponentImpl.vibratorProvider;
    // The seven arguments are passed in this order. DateTimeProvider is the only one made here
    // rather than taken from the app component, and a new one is made for each view model.
    expressionListPresenter = () -> new ExpressionListViewModelImpl(exceptionRecorderProvider.get(), userRepositoryProvider.get(), new DateTimeProvider(), expressionRepositoryProvider.get(), expressionListStreamsProvider.get(), dataStoreProvider.get(), vibrator2Provider.get());
  }

  @Override
  public final void inject(Object o) {
    // Any other type throws ClassCastException at this cast, before any field is written.
    ExpressionListFragment fragment = (ExpressionListFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
    fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
    fragment.viewModel = ExpressionListViewModelFactory.provideExpressionListViewModel(expressionListModule, instance2, expressionListPresenter);
  }
}

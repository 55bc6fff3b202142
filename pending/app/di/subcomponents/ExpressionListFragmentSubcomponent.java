package app.di.subcomponents;

import analytics.DataStore;
import app.audio.playback.AudioPlayer;
import app.crashlytics.ExceptionRecorder;
import dagger.android.AndroidInjector;
import app.expression.repository.ExpressionRepository;
import expressionlist.ExpressionListPresenter;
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
  public final ExpressionListPresenter expressionListPresenter;

  public ExpressionListFragmentSubcomponent(AppComponentImpl appComponentImpl, ExpressionListModule expressionListModule, ExpressionListFragment instance2) {
    this.appComponentImpl = appComponentImpl;
    this.expressionListModule = expressionListModule;
    this.instance2 = instance2;
    Provider<ExceptionRecorder> exceptionRecorderProvider = appComponentImpl.exceptionRecorderProvider;
    Provider<UserRepository> userRepositoryProvider = appComponentImpl.userRepositoryProvider;
    Provider<DateTimeProvider> dateTimeProviderProvider = appComponentImpl.dateTimeProviderProvider;
    Provider<ExpressionRepository> expressionRepositoryProvider = appComponentImpl.expressionRepositoryProvider;
    Provider<AudioPlayer> audioPlayerProvider = appComponentImpl.audioPlayerProvider;
    Provider<DataStore> dataStoreProvider = appComponentImpl.dataStoreProvider;
    Provider<Vibrator2> vibrator2Provider = appComponentImpl.vibrator2Provider;
    expressionListPresenter = new ExpressionListPresenter(exceptionRecorderProvider, userRepositoryProvider, dateTimeProviderProvider, expressionRepositoryProvider, audioPlayerProvider, dataStoreProvider, vibrator2Provider);
  }

  @Override
  public final void inject(Object o) {
    ExpressionListFragment fragment = (ExpressionListFragment) o;
    fragment.androidInjector = appComponentImpl.createActivityInjector();
    fragment.analyticsTracker = appComponentImpl.analyticsTrackerProvider.get();
    fragment.networkMonitor = appComponentImpl.networkMonitorProvider.get();
    fragment.viewModel = ExpressionListViewModelFactory.provideExpressionListViewModel(expressionListModule, instance2, expressionListPresenter);
    fragment.soundPlayer = appComponentImpl.soundPlayerProvider.get();
  }
}

/*
 * Builds a StreakWidgetRefreshSchedulerImpl from seven providers, which are resolved on each get
 * in constructor order. The refresher dependency is a StreakWidgetRefresherFactory, so each
 * scheduler built here gets its own new StreakWidgetRefresherImpl. Nothing is resolved in the
 * constructor.
 */
package app.di.streak;

import app.di.internal.Factory;
import app.di.internal.Provider;

import app.inject.work.WorkManagerFactory;
import scheduling.Scheduler;
import app.streak.StreakWidgetPrefs;
import app.streak.ContextFactory;
import app.streak2.StreakCalculator;
import app.streak2.StreakRolloverParser;
import app.user.repository.UserRepository;
import widget.pinning.WidgetPinHelper;
import widget.pinning.WidgetUpdaterFactory;

public final class StreakWidgetUpdaterFactory implements Factory {
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StreakRolloverParser> streakRolloverParserProvider;

  private final Provider<StreakCalculator> streakRolloverCalculatorProvider;

  private final Provider<StreakWidgetPrefs> streakPrefsProvider;

  private final Provider<WidgetPinHelper> widgetAvailabilityCheckerProvider;

  private final Provider<StreakWidgetRefresher> streakWidgetRefresherProvider;

  /**
   * Four parameters take concrete factory types but are stored in Provider fields, so each must be
   * assignable to its field's Provider type; a null argument surfaces only when get dereferences
   * it.
   */
  public StreakWidgetUpdaterFactory(WorkManagerFactory schedulerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StreakRolloverParser> streakRolloverParserProvider,
      Provider<StreakCalculator> streakRolloverCalculatorProvider,
      ContextFactory streakPrefsProvider,
      WidgetUpdaterFactory widgetAvailabilityCheckerProvider,
      StreakWidgetRefresherFactory streakWidgetRefresherProvider) {
    this.schedulerProvider = schedulerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.streakRolloverParserProvider = streakRolloverParserProvider;
    this.streakRolloverCalculatorProvider = streakRolloverCalculatorProvider;
    this.streakPrefsProvider = streakPrefsProvider;
    this.widgetAvailabilityCheckerProvider = widgetAvailabilityCheckerProvider;
    this.streakWidgetRefresherProvider = streakWidgetRefresherProvider;
  }

  @Override
  public Object get() {
    // The argument order must match the StreakWidgetRefreshSchedulerImpl constructor; because
    // evaluation goes left to right, an exception from one provider stops the remaining providers
    // from being queried.
    return new StreakWidgetRefreshSchedulerImpl(schedulerProvider.get(), userRepositoryProvider.get(), streakRolloverParserProvider.get(), streakRolloverCalculatorProvider.get(), streakPrefsProvider.get(), widgetAvailabilityCheckerProvider.get(), streakWidgetRefresherProvider.get());
  }
}

/*
 * Builds a LearnViewModelImpl from fifteen dependencies, each held as a provider and resolved only
 * when get is called. The constructor only stores the providers, so nothing is created until the
 * first get, and each get builds a new view model. The user settings provider is a
 * UserSettingsRepositoryFactory, whose own get builds a new UserSettingsRepositoryImpl, so each
 * view model receives a fresh settings repository.
 */
package app.di.dashboard;

import app.crashlytics.ExceptionRecorder;
import datetime.DateTimeProvider;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.engagement.NavigationHandler;
import app.event.bus.EventBus;
import app.inject.content.ContentRepository;
import app.model.Environment;
import resources.ResourceProvider;
import app.settings.AppSettingsRepository;
import app.settings.ImageLoader;
import app.timer.ExpressionListStreams;
import app.user.repository.UserRepository;
import haptics.Vibrator2;
import analytics.DataStore;
import lesson.LessonRepository;
import subscription.SubscriptionRepository;

import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl;

public final class DashboardLearnFactory implements Factory {
  private final Provider<ExceptionRecorder> crashlyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<LessonRepository> lessonRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<Environment> flavorProvider;

  private final Provider<DateTimeProvider> dateTimeProvider;

  private final Provider<ExpressionListStreams> learningTimerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DataStore> analyticsProvider;

  private final Provider<NavigationHandler> userEngagementControllerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<Vibrator2> vibratorProvider;

  /**
   * Two parameters take concrete types, UserSettingsRepositoryFactory and ImageLoader, yet are
   * stored in Provider fields, so both types must be assignable to those provider types; no
   * argument is checked for null, so a null provider fails only later inside get.
   */
  public DashboardLearnFactory(Provider<ExceptionRecorder> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      UserSettingsRepositoryFactory userSettingsRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<LessonRepository> lessonRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<Environment> flavorProvider, Provider<DateTimeProvider> dateTimeProvider,
      Provider<ExpressionListStreams> learningTimerProvider,
      Provider<EventBus> eventBusProvider, Provider<DataStore> analyticsProvider,
      Provider<NavigationHandler> userEngagementControllerProvider,
      Provider<ResourceProvider> resourceProvider, ImageLoader appSettingsRepositoryProvider,
      Provider<Vibrator2> vibratorProvider) {
    // Only references are kept here; resolving them in the constructor would create every
    // dependency even when no view model is ever requested.
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.lessonRepositoryProvider = lessonRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.flavorProvider = flavorProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.learningTimerProvider = learningTimerProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.userEngagementControllerProvider = userEngagementControllerProvider;
    this.resourceProvider = resourceProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.vibratorProvider = vibratorProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are queried in field order; if one
    // throws, the later ones are never called and no view model is returned. Whether two view
    // models share a dependency depends on each provider, because get is called afresh every time.
    return new LearnViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), userSettingsRepositoryProvider.get(), contentRepositoryProvider.get(), lessonRepositoryProvider.get(), subscriptionRepositoryProvider.get(), flavorProvider.get(), dateTimeProvider.get(), learningTimerProvider.get(), eventBusProvider.get(), analyticsProvider.get(), userEngagementControllerProvider.get(), resourceProvider.get(), appSettingsRepositoryProvider.get(), vibratorProvider.get());
  }
}

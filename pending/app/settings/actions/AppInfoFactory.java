/*
 * Builds a SettingsSecondaryViewModelImpl from eighteen injected providers. The constructor only
 * stores each provider and never calls it, so no dependency is resolved until get(). get() then
 * asks every provider for its value and passes the results by position to the view model
 * constructor. Several parameters arrive as concrete factory types and are widened to plain
 * Provider fields, so get() handles every dependency the same way.
 */
package app.settings.actions;

import app.billing.ProductRepository;
import app.billing.ProductRepositoryFactory;
import app.clipboard.ClipboardManager;
import app.crashlytics.ExceptionRecorder;
import app.di.factories.OsVersionFactory;
import app.di.factories.PrivacyPolicyUrlFactory;
import app.di.factories.PublicAdministrationPrivacyPolicyUrlFactory;
import app.di.factories.PublicAdministrationTermsUrlFactory;
import app.di.factories.SurveyUrlFactory;
import app.di.factories.TermsAndConditionsUrlFactory;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.di.usersettings.UserSettingsRepository;
import app.di.usersettings.UserSettingsRepositoryFactory;
import app.event.bus.EventBus;
import app.model.Environment;
import resources.ResourceProvider;
import app.settings.AppSettingsRepository;
import app.settings.AppSettingsRepositoryFactory;
import datetime.DateTimeProvider;
import app.user.repository.UserRepository;

public final class AppInfoFactory implements Factory<SettingsSecondaryViewModelImpl> {
  private final Provider<ExceptionRecorder> crashlyticsProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;
  private final Provider<DateTimeProvider> dateTimeProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Environment> flavorProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<ClipboardManager> clipboardManagerProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  /**
   * App version and build number are both plain Provider<String> constructor parameters, so
   * swapping them at the call site still compiles and silently exchanges the two values.
   */
  private final Provider<String> appVersionProvider;
  private final Provider<String> buildNumberProvider;
  private final Provider<Integer> osVersionProvider;
  /**
   * The five URL providers are stored as Provider<String>, but the constructor takes each one as
   * its own factory type, so the compiler checks their order there. get() must still pass them in
   * the order the view model constructor expects.
   */
  private final Provider<String> surveyUrlProvider;
  private final Provider<String> termsAndConditionsUrlProvider;
  private final Provider<String> privacyPolicyUrlProvider;
  private final Provider<String> publicAdministrationTaCUrlProvider;
  private final Provider<String> publicAdministrationPPUrlProvider;

  public AppInfoFactory(
      Provider<ExceptionRecorder> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      AppSettingsRepositoryFactory appSettingsRepositoryProvider,
      UserSettingsRepositoryFactory userSettingsRepositoryProvider,
      Provider<DateTimeProvider> dateTimeProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Environment> flavorProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      ProductRepositoryFactory productRepositoryProvider, Provider<String> appVersionProvider, Provider<String> buildNumberProvider, OsVersionFactory osVersionProvider, SurveyUrlFactory surveyUrlProvider, TermsAndConditionsUrlFactory termsAndConditionsUrlProvider, PrivacyPolicyUrlFactory privacyPolicyUrlProvider, PublicAdministrationTermsUrlFactory publicAdministrationTaCUrlProvider, PublicAdministrationPrivacyPolicyUrlFactory publicAdministrationPPUrlProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    // Casting through the raw Provider type lets the factory be stored as
    // Provider<AppSettingsRepository> whatever type argument it declares. The cast is unchecked,
    // so a mismatched element type would only appear as a ClassCastException where the value is
    // used.
    this.appSettingsRepositoryProvider = (Provider<AppSettingsRepository>) (Provider) appSettingsRepositoryProvider;
    this.userSettingsRepositoryProvider = (Provider<UserSettingsRepository>) (Provider) userSettingsRepositoryProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.eventBusProvider = eventBusProvider;
    this.flavorProvider = flavorProvider;
    this.resourceProvider = resourceProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.productRepositoryProvider = (Provider<ProductRepository>) (Provider) productRepositoryProvider;
      this.appVersionProvider = appVersionProvider;
      this.buildNumberProvider = buildNumberProvider;
      // OsVersionFactory is assigned without a cast, so it is already a Provider<Integer>. The
      // same holds for the URL factory types assigned below.
      this.osVersionProvider = osVersionProvider;
      this.surveyUrlProvider = surveyUrlProvider;
      this.termsAndConditionsUrlProvider = termsAndConditionsUrlProvider;
      this.privacyPolicyUrlProvider = privacyPolicyUrlProvider;
      this.publicAdministrationTaCUrlProvider = publicAdministrationTaCUrlProvider;
      this.publicAdministrationPPUrlProvider = publicAdministrationPPUrlProvider;
  }

  /**
   * The Integer from osVersionProvider is unboxed with intValue(), so a null from that provider
   * throws NullPointerException before the view model constructor runs.
   */
  @Override
  public final SettingsSecondaryViewModelImpl get() {
    // Each call queries all eighteen providers again and returns a new view model. Java evaluates
    // arguments left to right, so the providers are called in the order listed.
    return new SettingsSecondaryViewModelImpl(
        crashlyticsProvider.get(),
        userRepositoryProvider.get(),
        appSettingsRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(),
        dateTimeProvider.get(),
        eventBusProvider.get(),
        flavorProvider.get(),
        resourceProvider.get(),
        clipboardManagerProvider.get(),
        productRepositoryProvider.get(),
        appVersionProvider.get(),
        buildNumberProvider.get(),
        osVersionProvider.get().intValue(),
        surveyUrlProvider.get(),
        termsAndConditionsUrlProvider.get(),
        privacyPolicyUrlProvider.get(),
        publicAdministrationTaCUrlProvider.get(),
        publicAdministrationPPUrlProvider.get());
  }
}

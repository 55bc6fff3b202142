/*
 * Creates DebugHomeViewModelImpl instances from five providers: exception recording, users, app
 * locale, environment and clipboard. Nothing is resolved when the factory is built; each get()
 * pulls one value from every provider and returns a new view model.
 */
package app.debug.home;

import app.model.Environment;

import app.crashlytics.ExceptionRecorder;
import app.user.repository.UserRepository;
import app.locale.AppLocaleController;
import app.clipboard.ClipboardManager;
import app.di.internal.Factory;
import app.di.internal.Provider;

public final class AppDataViewModelFactory implements Factory<DebugHomeViewModelImpl> {
   private final Provider<ExceptionRecorder> crashlyticsProvider;
   private final Provider<UserRepository> userRepositoryProvider;
   private final Provider<AppLocaleController> appLocaleControllerProvider;
   private final Provider<Environment> flavorProvider;
   private final Provider<ClipboardManager> clipboardManagerProvider;

   public AppDataViewModelFactory(Provider<ExceptionRecorder> crashlyticsProvider, Provider<UserRepository> userRepositoryProvider, Provider<AppLocaleController> appLocaleControllerProvider, Provider<Environment> flavorProvider, Provider<ClipboardManager> clipboardManagerProvider) {
      this.crashlyticsProvider = crashlyticsProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.appLocaleControllerProvider = appLocaleControllerProvider;
      this.flavorProvider = flavorProvider;
      this.clipboardManagerProvider = clipboardManagerProvider;
   }

   @Override
   public final DebugHomeViewModelImpl get() {
      // The five values go positionally into the constructor, so their order here must match
      // DebugHomeViewModelImpl's parameters; the Environment comes from the field named
      // flavorProvider.
      return new DebugHomeViewModelImpl(this.crashlyticsProvider.get(), this.userRepositoryProvider.get(), this.appLocaleControllerProvider.get(), this.flavorProvider.get(), this.clipboardManagerProvider.get());
   }
}

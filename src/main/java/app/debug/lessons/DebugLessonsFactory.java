/*
 * Factory that creates a DebugLessonsViewModelImpl on every get() call, supplying it with an
 * exception recorder, the user repository and the environment from injected providers.
 */
package app.debug.lessons;

import app.crashlytics.ExceptionRecorder;
import app.di.internal.Factory;
import app.di.internal.Provider;
import app.model.Environment;
import app.user.repository.UserRepository;

public final class DebugLessonsFactory implements Factory {
  private final Provider<ExceptionRecorder> crashlyticsProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<Environment> flavorProvider;

  public DebugLessonsFactory(Provider<ExceptionRecorder> crashlyticsProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Environment> flavorProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.flavorProvider = flavorProvider;
  }

  @Override
  public final Object get() {
    // The return type is Object under the Factory contract, so callers must cast; nothing is
    // cached, so each call yields a new view model.
    return new com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), flavorProvider.get());
  }
}

/*
 * Builds a StreakWidgetRefresherImpl from an application context and an AppWidgetManager, both
 * fetched from their providers on each get, so every call returns a new refresher.
 */
package app.di.streak;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class StreakWidgetRefresherFactory implements Factory {
  private final Provider<Context> appContextProvider;

  private final Provider<AppWidgetManager> appWidgetManagerProvider;

  public StreakWidgetRefresherFactory(Provider<Context> appContextProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
  }

  @Override
  public Object get() {
    return new StreakWidgetRefresherImpl(appContextProvider.get(), appWidgetManagerProvider.get());
  }
}

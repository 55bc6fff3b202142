/*
 * Supplies the platform AppWidgetManager for the application context taken from the injected
 * provider. A null from getInstance becomes a NullPointerException instead of being returned.
 */
package app.di.factories

import android.appwidget.AppWidgetManager
import android.content.Context

public class AppWidgetManagerFactory(
  private val module: AppModule,
  private val appContextProvider: dagger.internal.Provider<Context>,
) : dagger.internal.Factory<AppWidgetManager> {
  override fun get(): AppWidgetManager {
    val appContext: Context = appContextProvider.get()
    val instance: AppWidgetManager = AppWidgetManager.getInstance(appContext)
    dagger.internal.Preconditions.checkNotNullFromProvides(instance)
    return instance
  }
}

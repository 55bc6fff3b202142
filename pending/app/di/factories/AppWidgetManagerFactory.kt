package app.di.factories

import android.appwidget.AppWidgetManager
import android.content.Context

public class AppWidgetManagerFactory(
  private val module: AppModule,
  private val appContextProvider: Rb.d_2<Context>,
) : Rb.b_2<AppWidgetManager> {
  override fun get(): AppWidgetManager {
    val appContext: Context = appContextProvider.get()
    val instance: AppWidgetManager = AppWidgetManager.getInstance(appContext)
    G6.a_2.j(instance)
    return instance
  }
}

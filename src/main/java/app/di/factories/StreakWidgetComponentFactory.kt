/*
 * Builds a new ComponentName on each get call, naming the StreakWidget4x2 class within the package
 * of the injected application context.
 */
package app.di.factories

import android.content.ComponentName
import android.content.Context
import com.belriria.student.widget.views.StreakWidget4x2

public class StreakWidgetComponentFactory(
  private val module: AppModule,
  private val appContextProvider: dagger.internal.Provider<Context>,
) : dagger.internal.Factory<ComponentName> {
  override fun get(): ComponentName {
    val appContext: Context = appContextProvider.get()
    return ComponentName(appContext, StreakWidget4x2::class.java)
  }
}

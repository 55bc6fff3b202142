/*
 * Builds the ComponentName of the StreakWidget2x1 class within the package of the Context from
 * appContextProvider, creating a new one on each get() call.
 */
package app.di.factories

import android.content.ComponentName
import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import com.belriria.student.widget.views.StreakWidget2x1

class StreakWidgetComponentNameProvider(
    private val module: AppModule,
    private val appContextProvider: Provider<Context>
): Factory<ComponentName> {
    override fun get(): ComponentName {
        val context = appContextProvider.get()
        return ComponentName(context, StreakWidget2x1::class.java)
    }
}

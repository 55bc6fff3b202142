/*
 * Renders a StreakWidgetState onto every placed instance of the two streak widget sizes.
 * refreshWidgets builds one RemoteViews per layout from the state's status and count.
 * updateWidgets then looks up the instance ids registered for the matching provider class and
 * pushes that same view to each of them.
 */
package app.di.streak

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.belriria.student.R
import com.belriria.student.widget.views.StreakWidget2x1
import com.belriria.student.widget.views.StreakWidget4x2
import remoteviews.StreakWidgetViewFactory
import widgetstate.StreakWidgetState

class StreakWidgetRefresherImpl(
    private val appContext: Context,
    private val appWidgetManager: AppWidgetManager
) : StreakWidgetRefresher {

    override fun refreshWidgets(state: StreakWidgetState) {
        val view2x1 = StreakWidgetViewFactory.create(
            appContext,
            state.status,
            state.count,
            R.layout.streak_widget_2x1
        )
        val view4x2 = StreakWidgetViewFactory.create(
            appContext,
            state.status,
            state.count,
            R.layout.streak_widget_4x2
        )

        updateWidgets(view2x1, StreakWidget2x1::class.java)
        updateWidgets(view4x2, StreakWidget4x2::class.java)
    }

    fun <T : AppWidgetProvider> updateWidgets(
        view: RemoteViews,
        providerClass: Class<T>
    ) {
        val provider = ComponentName(appContext, providerClass)
        // A null id array returns early and an empty one skips the loop, so a size with no placed
        // instance causes no update and no error.
        val ids = appWidgetManager.getAppWidgetIds(provider) ?: return

        for (id in ids) {
            appWidgetManager.updateAppWidget(id, view)
        }
    }
}

/*
 * Offers widget pinning only on Android O or later, when the launcher supports pin requests, and
 * when neither widget provider already has a placed widget.
 */
package widget.pinning

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build

class WidgetPinHelperImpl(
    private val appWidgetManager: AppWidgetManager,
    private val widgetProvider2x1: ComponentName,
    private val widgetProvider4x2: ComponentName
) : WidgetPinHelper {

    override fun canPinWidget(): Boolean {
        // Short-circuiting on the SDK check keeps the API 26 property from being read on older
        // devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                appWidgetManager.isRequestPinAppWidgetSupported &&
                !hasPinnedWidget()
    }

    override fun hasPinnedWidget(): Boolean {
        // A failed lookup is swallowed and treated as no pinned widget.
        runCatching {
            val ids2x1 = appWidgetManager.getAppWidgetIds(widgetProvider2x1)
            val ids4x2 = appWidgetManager.getAppWidgetIds(widgetProvider4x2)

            return ids2x1?.isNotEmpty() == true || ids4x2?.isNotEmpty() == true
        }

        return false
    }
}

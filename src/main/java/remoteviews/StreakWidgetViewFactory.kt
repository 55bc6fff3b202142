/*
 * Builds fresh views on every call from its arguments alone; the caller picks the layout and
 * passes a count already suited to the status.
 */
package remoteviews

import android.content.Context
import android.widget.RemoteViews
import com.belriria.student.R
import launcher.ActivityLauncher
import widgetstate.StreakWidgetStatus

/** Builds the streak widgets' views (layout [layoutId]): the streak count and a flame by status; a tap opens the app. */
object StreakWidgetViewFactory {
    fun create(context: Context, status: StreakWidgetStatus, count: Int, layoutId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        views.setTextViewText(R.id.streakCountText, count.toString())
        views.setImageViewResource(
            R.id.icon,
            when (status) {
                // The when is used as a value, so it must cover every status; a new status will
                // not compile until it gets a drawable.
                StreakWidgetStatus.ACTIVE_STREAK -> R.drawable.ic_fire
                StreakWidgetStatus.PENDING_STREAK -> R.drawable.ic_streak_calendar_save
                StreakWidgetStatus.INACTIVE_STREAK -> R.drawable.ic_streak_calendar_save_deadstreak
            }
        )
        val intent = ActivityLauncher.createIntent(context)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse and refresh one pending
        // intent.
        views.setOnClickPendingIntent(
            R.id.icon,
            android.app.PendingIntent.getActivity(context, 0, intent, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE)
        )
        return views
    }
}

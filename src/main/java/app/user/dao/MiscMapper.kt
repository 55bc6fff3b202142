/*
 * Maps one untyped argument to a result chosen by the constructor's kind: deleting every user row
 * on a connection, reading a playback state, numbering TabType and AssignmentListItem variants,
 * unwrapping a ContextWrapper's base context, setting launchSingleTop, or returning a pending
 * analytics event copied with its timestamp set to 0.
 */
package app.user.dao

import androidx.navigation.NavOptionsBuilder
import android.content.Context
import android.content.ContextWrapper
import analytics.AnalyticsEvent
import assignment.AssignmentListItem
import app.audio.playback.AudioPlayerState
import app.tabs.TabType
import kotlin.Unit

class MiscMapper(
    private val kind: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        // Each branch casts the argument to the type it expects, so a mismatched argument throws
        // ClassCastException; any kind other than 0 through 6, negatives included, falls to else.
        return when (kind) {
            0 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _stmt = _connection.prepare("DELETE FROM user")
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            1 -> (p1 as AudioPlayerState).playbackState
            2 -> {
                when (p1 as TabType) {
                    is TabType.Primary -> 0
                    is TabType.Secondary -> 1
                }
            }
            3 -> {
                val context = p1 as Context
                // A Context that is not a ContextWrapper yields null rather than itself.
                if (context is ContextWrapper) context.baseContext else null
            }
            4 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            5 -> Unit
            6 -> {
                when (p1 as AssignmentListItem) {
                    is AssignmentListItem.HeaderItem -> 0
                    is AssignmentListItem.AssignmentLessonItem -> 1
                    is AssignmentListItem.Loading -> 2
                    is AssignmentListItem.Empty -> 3
                }
            }
            else -> (p1 as AnalyticsEvent.PendingEventUpdate).copy(timestamp = 0L)
        }
    }
}

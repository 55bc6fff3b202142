/*
 * Maps one input to one output according to kind. Kind 0 and the default case stamp timing onto a
 * copy of a pending-event update. Kind 1 configures a binding and returns Unit. Kind 2 gives a
 * list item's view type, and kind 3 gives a player's playback state.
 */
package speech.recorder

import app.ui.binding.DropdownNotificationHudBinding
import analytics.AnalyticsEvent
import app.audio.playback.AudioPlayerState
import app.list.item.SettingsListItem
import app.list.item.viewTypeOf

class PendingEventTransform(private val kind: Int) : (Any) -> Any {
    override fun invoke(o: Any): Any = when (kind) {
        0 -> {
            val update = o as AnalyticsEvent.PendingEventUpdate
            update.copy(
                elapsed = System.currentTimeMillis() - update.startTime
            )
        }
        1 -> {
            (o as DropdownNotificationHudBinding).configure()
            Unit
        }
        2 -> viewTypeOf(o as SettingsListItem)
        3 -> (o as AudioPlayerState).playbackState
        else -> {
            val update = o as AnalyticsEvent.PendingEventUpdate
            update.copy(
                elapsed = if (update.elapsed == 0L) {
                    System.currentTimeMillis() - update.startTime
                } else {
                    update.elapsed
                },
                firedTimestamp = System.currentTimeMillis() - update.startTime
            )
        }
    }
}

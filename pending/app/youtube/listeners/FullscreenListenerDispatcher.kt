/*
 * Forwards a player view's fullscreen enter and exit events to each element of the collection
 * YouTubePlayerView.a returns for that view. Both events throw IllegalStateException through error
 * when that collection is empty.
 */
package app.youtube.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FullscreenListenerDispatcher(val playerView: YouTubePlayerView) :
    FullscreenListener {
    override fun onExitFullscreen() {
        // The check runs before the loop, so an empty collection throws instead of silently
        // dropping the exit event.
        if (YouTubePlayerView.a(playerView).isEmpty()) error("To enter fullscreen you need to first register a FullscreenListener.")

        for (listener in YouTubePlayerView.a(playerView)) {
            listener.onExitFullscreen()
        }
    }

    override fun onEnterFullscreen(
        fullscreenView: View,
        exitFullscreen: () -> Unit,
    ) {
        if (YouTubePlayerView.a(playerView).isEmpty()) error("To enter fullscreen you need to first register a FullscreenListener.")

        for (listener in YouTubePlayerView.a(playerView)) {
            // Each element gets the same view and exitFullscreen callback, unchanged.
            listener.onEnterFullscreen(fullscreenView, exitFullscreen)
        }
    }
}

package app.youtube.listeners

import M1.F_2
import Q6.b_2
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class FullscreenListenerDispatcher(val playerView: YouTubePlayerView) :
    b_2 {
    override fun a() {
        if (YouTubePlayerView.a(playerView).isEmpty()) error("To enter fullscreen you need to first register a FullscreenListener.")

        for (listener in YouTubePlayerView.a(playerView)) {
            listener.a()
        }
    }

    override fun b(
        fullscreenView: View,
        exitFullscreen: F_2,
    ) {
        if (YouTubePlayerView.a(playerView).isEmpty()) error("To enter fullscreen you need to first register a FullscreenListener.")

        for (listener in YouTubePlayerView.a(playerView)) {
            listener.b(fullscreenView, exitFullscreen)
        }
    }
}

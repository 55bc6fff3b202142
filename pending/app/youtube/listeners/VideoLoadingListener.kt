package app.youtube.listeners

import P6.g_2
import Q6.a_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * A player listener that loads or cues a video once the player is ready, then unregisters itself.
 *
 * @param videoId the id of the video to load; nothing is loaded when it is null.
 * @param playerView the player view whose play state decides between loading and cueing.
 * @param autoPlay if the [videoId] should be played when the player view is able to play.
 */
class VideoLoadingListener(
    val videoId: String?,
    val playerView: YouTubePlayerView,
    val autoPlay: Boolean,
) : a_2() {
    // Loads the video when it may play right away, otherwise only cues it.
    override fun f(youTubePlayer: g_2) {
        videoId?.let { id ->
            val isAlreadyPlaying = YouTubePlayerView.b(playerView).`getCanPlay$core_release`() && autoPlay
            if (isAlreadyPlaying) youTubePlayer.g(id, 0f) else youTubePlayer.c(id, 0f)
        }

        // Only the first ready event is handled.
        youTubePlayer.b(this)
    }
}

package app.youtube.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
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
) : AbstractYouTubePlayerListener() {
    // Loads the video when it may play right away, otherwise only cues it.
    override fun onReady(youTubePlayer: YouTubePlayer) {
        videoId?.let { id ->
            val isAlreadyPlaying = YouTubePlayerView.b(playerView).`getCanPlay$core_release`() && autoPlay
            if (isAlreadyPlaying) youTubePlayer.loadVideo(id, 0f) else youTubePlayer.cueVideo(id, 0f)
        }

        // Only the first ready event is handled.
        youTubePlayer.removeListener(this)
    }
}

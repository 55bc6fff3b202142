package app.exercise.subscriptions

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/** Cues the video on the player, from its start second (posted on the main thread). */
class CueVideoRunnable(
    private val youtubePlayer: YouTubePlayer,
    private val youTubeVideoId: String,
    private val startSeconds: Int,
) : Runnable {
    override fun run() {
        youtubePlayer.cueVideo(youTubeVideoId, startSeconds.toFloat())
    }
}

/*
 * Plays lesson audio through an ExoPlayer built on first use and mirrors its status into a
 * StateFlow. play loads the media item and speed. A listener on the player republishes the state
 * after every batch of player events and restarts a progress poll, which reposts itself every 100
 * ms only while the player is playing. publish reads both the player and the current audio from
 * the flow, so nothing is published until play has set an audio. clear stops the polling, empties
 * the player and resets the state.
 */
package app.audio.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** [AudioPlayer] on a media3 ExoPlayer (created on first use, on the main thread); the position is polled while playing. */
class AudioPlayerImpl(private val context: Context) : AudioPlayer {

    private val _state = MutableStateFlow(AudioPlayerState())
    override val state: StateFlow<AudioPlayerState> = _state.asStateFlow()

    private val handler = Handler(Looper.getMainLooper())
    private var exoPlayer: ExoPlayer? = null

    private val progressUpdater = object : Runnable {
        override fun run() {
            publish()
            // The loop ends on pause or end of playback because it only reposts while playing; the
            // listener starts it again on the next player event.
            if (exoPlayer?.isPlaying == true) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val player: ExoPlayer
        get() = exoPlayer ?: ExoPlayer.Builder(context).build().also {
            it.addListener(object : Player.Listener {
                override fun onEvents(player: Player, events: Player.Events) {
                    // When playback ends, the player is paused and rewound. publish then sees
                    // playWhenReady false and position 0, so it reports IDLE rather than PAUSED.
                    if (player.playbackState == Player.STATE_ENDED) {
                        player.playWhenReady = false
                        player.seekTo(0)
                    }
                    // Removing the pending callback first keeps only one poll loop queued. Running
                    // it at once publishes the new state straight away.
                    handler.removeCallbacks(progressUpdater)
                    progressUpdater.run()
                }
            })
            exoPlayer = it
        }

    override fun play(audio: Audio, playWhenReady: Boolean) {
        // The state is set before the player loads, so publish already uses the new audio. Status
        // and times start from the AudioPlayerState defaults.
        _state.value = AudioPlayerState(audio = audio)
        player.setMediaItem(MediaItem.fromUri(audio.url))
        player.playbackParameters = PlaybackParameters(if (audio.playbackSpeed == PlaybackSpeed.SLOW) SLOW_SPEED else 1f)
        player.prepare()
        player.playWhenReady = playWhenReady
    }

    override fun loadAudio(audio: Audio, playWhenReady: Boolean) {
        // The audio is reloaded when it differs or when the player has no item (never built, or
        // cleared). Otherwise only playWhenReady changes, and the position is kept.
        if (_state.value.audio != audio || exoPlayer?.currentMediaItem == null) {
            play(audio, playWhenReady)
        } else {
            player.playWhenReady = playWhenReady
        }
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun stop() {
        exoPlayer?.let {
            it.pause()
            it.seekTo(0)
        }
    }

    override fun seekTo(positionMillis: Int) {
        exoPlayer?.seekTo(positionMillis.toLong())
        // The new position is published at once, even while paused and no poll is running.
        publish()
    }

    override fun clear() {
        // Polling stops before the player is emptied, so no stale state is published after the
        // reset.
        handler.removeCallbacks(progressUpdater)
        exoPlayer?.let {
            it.stop()
            it.clearMediaItems()
        }
        _state.value = AudioPlayerState()
    }

    private fun publish() {
        val player = exoPlayer ?: return
        val audio = _state.value.audio ?: return
        val status = when {
            // Buffering with playWhenReady counts as PLAYING. A stopped player with a position
            // above 0 is PAUSED; at 0 it is IDLE.
            player.isPlaying || (player.playWhenReady && player.playbackState == Player.STATE_BUFFERING) -> PlaybackStatus.PLAYING
            player.currentPosition > 0 -> PlaybackStatus.PAUSED
            else -> PlaybackStatus.IDLE
        }
        // ExoPlayer reports C.TIME_UNSET, which is negative, until the duration is known; that
        // case becomes 0.
        val duration = player.duration.takeIf { it > 0 } ?: 0L
        _state.value = AudioPlayerState(audio, status, duration.toInt(), player.currentPosition.toInt())
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 100L
        const val SLOW_SPEED = 0.75f
    }
}

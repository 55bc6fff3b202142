/*
 * Immutable snapshot of the player for display: the loaded audio, its playback status, duration
 * and progress.
 */
package app.audio.playback

import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus

data class AudioPlayerState(
    val audio: Audio? = null,
    val playbackState: PlaybackStatus = PlaybackStatus.IDLE,
    val currentAudioDuration: Int = 0,
    val currentProgress: Int = 0,
)

/*
 * Contract that a playback UI drives: it watches flows for the player, the playback button,
 * seeking and the seekbar, and sends clicks, seek input, audio changes and the AudioPlayer back
 * through the methods.
 */
package app.audio.playback

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.StateFlow

interface AudioPlayerViewModel {
    val playerState: StateFlow<AudioPlayerState>
    fun setAudioPlayer(audioPlayer: AudioPlayer)
    fun onPlaybackButtonClicked()
    fun markAudioPlayerSet()
    fun setPlaybackButtonEnabled(enabled: Boolean)
    val isPlaybackButtonEnabled: StateFlow<Boolean>
    fun clearAudio()
    fun setUserInputInProgress(inProgress: Boolean)
    val isUserInputInProgress: StateFlow<Boolean>
    fun setUserSeekProgress(progress: Int)
    fun pause()
    fun setAudioAndPlay(audio: Audio, play: Boolean)
    fun setAudio(audio: Audio)
    val showSeekbarForPlayer: StateFlow<Boolean>
}

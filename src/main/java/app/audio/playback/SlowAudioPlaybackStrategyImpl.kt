/*
 * Decides, on each playback button press, whether the audio should switch between normal and slow
 * speed before the press is passed to the player. init must run before onAudioChanged, because it
 * fills the lateinit scope and player fields and starts mirroring the slow-playback user setting.
 * onAudioChanged reads that flag, the player state and the last chosen speed to decide on a
 * switch.
 */
package app.audio.playback

import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SlowAudioPlaybackStrategyImpl(
    internal val userSettingsRepository: UserSettingsRepository
) : SlowAudioPlaybackStrategy {

    internal val isSlowAudioPlaybackEnabled = MutableStateFlow(false)
    /**
     * Remembers the speed last applied, so that later presses can toggle it or switch it back.
     */
    private val playbackSpeedForAudio = MutableStateFlow(PlaybackSpeed.NORMAL)
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var audioPlayerViewModel : AudioPlayerViewModel

    override fun init(coroutineScope : CoroutineScope, audioPlayerViewModel : AudioPlayerViewModel) {
        this.coroutineScope = coroutineScope
        this.audioPlayerViewModel = audioPlayerViewModel
        // Keeps the slow playback setting in sync with the user's settings
        coroutineScope.launch {
            // Defaults to true, so slow playback counts as enabled until the repository emits a
            // different value.
            userSettingsRepository.getSetting(UserSettingKey.SLOW_AUDIO_PLAYBACK, true).collect { isEnabled ->
                isSlowAudioPlaybackEnabled.value = isEnabled
            }
        }
    }

    override fun onAudioChanged(audio: Audio) {
        coroutineScope.launch {

            if(shouldChangePlaybackSpeed(audioPlayerViewModel)) {

                // Toggles the remembered speed. With the setting on, the first press while paused
                // at the start gives SLOW, and the next such press gives NORMAL again.
                playbackSpeedForAudio.value = when(playbackSpeedForAudio.value) {
                    PlaybackSpeed.NORMAL -> PlaybackSpeed.SLOW
                    else -> PlaybackSpeed.NORMAL
                }

                audioPlayerViewModel.setAudioAndPlay(audio.copy(playbackSpeed = playbackSpeedForAudio.value), false)
            }

            audioPlayerViewModel.onPlaybackButtonClicked()
        }
    }

    /**
     * Returns true when the setting is on and the player is paused at progress 0. Returns false
     * when the setting is on in any other state. With the setting off, it returns true only if the
     * last speed was SLOW, so that speed is put back to NORMAL.
     */
    private suspend fun shouldChangePlaybackSpeed(audioPlayerViewModel: AudioPlayerViewModel) : Boolean {

        val audioPlayerState = audioPlayerViewModel.playerState.first()
        val isSlowEnabled = isSlowAudioPlaybackEnabled.first()

        if(isSlowEnabled
            && audioPlayerState.currentProgress == 0
            && audioPlayerState.playbackState == PlaybackStatus.PAUSED) {

            return true
        }

        if(isSlowEnabled) {
            return false
        }

        return playbackSpeedForAudio.first() == PlaybackSpeed.SLOW
    }
}

/*
 * Keeps the selected audio item and an AudioPlayer, and publishes the player's state only while
 * that state refers to the selected item. Play, pause, seek and clear commands go straight to the
 * current player, and the init pipeline follows player swaps through audioPlayerFlow. Seeking
 * takes two steps: setUserSeekProgress records a position, and ending the input turns it into a
 * seek, resuming playback if it was playing before.
 */
package app.audio.playback

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus
import haptics.HapticEffect
import haptics.Vibrator2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class AudioPlayerViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private var audioPlayer: AudioPlayer,
    private val vibrator: Vibrator2,
) : BaseViewModelImpl(crashlytics, userRepository), AudioPlayerViewModel {
    private var _isUserInputInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isUserInputInProgress: StateFlow<Boolean> = _isUserInputInProgress.asStateFlow()

    private var _userSeekProgress: MutableStateFlow<Int> = MutableStateFlow(0)
    private val userSeekProgress: StateFlow<Int> = _userSeekProgress.asStateFlow()

    private val _audioItem: MutableStateFlow<Audio?> = MutableStateFlow(null)
    val audioItem: StateFlow<Audio?> = _audioItem.asStateFlow()

    /**
     * Status saved when seeking starts, so that ending the seek knows whether to resume.
     */
    private var _playbackStateBeforeSeekingProgress: MutableStateFlow<PlaybackStatus?> = MutableStateFlow(null)
    private val playbackStateBeforeSeekingProgress: StateFlow<PlaybackStatus?> = _playbackStateBeforeSeekingProgress.asStateFlow()

    /**
     * Nothing reaches playerState until this first becomes true, through markAudioPlayerSet or
     * setAudioPlayer.
     */
    private val isAudioPlayerSet = MutableStateFlow(false)
    /**
     * Holds the current player, so flatMapLatest drops the old player's state stream and follows
     * the new one after setAudioPlayer.
     */
    private val audioPlayerFlow = MutableStateFlow(audioPlayer)

    private val _playerState: MutableStateFlow<AudioPlayerState> = MutableStateFlow(
        AudioPlayerState()
    )
    override val playerState: StateFlow<AudioPlayerState> = _playerState.asStateFlow()
    override val showSeekbarForPlayer: StateFlow<Boolean> = MutableStateFlow(true).asStateFlow()
    private val _isPlaybackButtonEnabled = MutableStateFlow(true)
    override val isPlaybackButtonEnabled: StateFlow<Boolean> = _isPlaybackButtonEnabled.asStateFlow()

    init {
        viewModelScope.launch {
            // Only the newest player's state is combined. Any change to the selected item re-runs
            // combine, so picking another audio resets playerState to defaults until the player
            // reports that audio.
            isAudioPlayerSet.filter { it }.flatMapLatest { audioPlayerFlow }.flatMapLatest { player ->
                combine(
                    player.state,
                    audioItem,
                    isAudioPlayerSet
                ) { playbackState, audioItem, isAudioPlayerSet ->
                    // Only expose the player state while it belongs to the current audio item
                    if (playbackState.audio == audioItem && isAudioPlayerSet) playbackState
                    else AudioPlayerState()
                }
            }.collectLatest {
                _playerState.value = it
            }
        }

    }

    /**
     * Clearing first calls clear() on the player and briefly nulls the item, so the published
     * state resets before the new item is assigned.
     */
    override fun setAudio(audio: Audio) {
        clearAudio()
        _audioItem.value = audio
    }

    override fun setAudioAndPlay(audio: Audio, play: Boolean) {
        setAudio(audio)
        if (play) playCurrentAudio()
    }

    override fun pause() {
        audioPlayer.pause()
    }

    override fun setUserSeekProgress(progress: Int) {
        _userSeekProgress.value = (progress)
    }

    /**
     * Does nothing when no item is selected. Otherwise it loads the item with true as the second
     * argument, and it is also used to resume after seeking.
     */
    fun playCurrentAudio() {
        audioItem.value?.also {
            audioPlayer.loadAudio(it, true)
        }
    }

    override fun setUserInputInProgress(inProgress: Boolean) {
        _isUserInputInProgress.value = inProgress
        if (inProgress) {
            // Saves the current status, then pauses so playback does not advance while the user
            // drags.
            _playbackStateBeforeSeekingProgress.value = playerState.value.playbackState
            audioPlayer.pause()
        } else {
            // Seek progress is given in thousandths of the audio duration
            val progress = (playerState.value.currentAudioDuration.toFloat() * userSeekProgress.value / 1000f).toInt()
            // Example: duration 60000 and seek progress 250 give 60000 * 250 / 1000 = 15000.
            audioPlayer.seekTo(progress)
            // Reloads through playCurrentAudio only if the item was playing when the seek began. A
            // paused or idle item stays put.
            if (_playbackStateBeforeSeekingProgress.value == PlaybackStatus.PLAYING) playCurrentAudio()
        }
    }

    override fun clearAudio() {
        audioPlayer.clear()
        _audioItem.value = null
    }

    override fun setPlaybackButtonEnabled(enabled: Boolean) {
        _isPlaybackButtonEnabled.value = enabled
    }

    override fun markAudioPlayerSet() {
        isAudioPlayerSet.value = true
    }

    /**
     * Paused or idle starts playback and playing pauses, each with a haptic effect. Any other
     * status is ignored, with no vibration.
     */
    override fun onPlaybackButtonClicked() {
        when (playerState.value.playbackState) {
            PlaybackStatus.PAUSED, PlaybackStatus.IDLE -> {
                playCurrentAudio()
                vibrator.vibrate(HapticEffect)
            }
            PlaybackStatus.PLAYING -> {
                audioPlayer.pause()
                vibrator.vibrate(HapticEffect)
            }
            else -> {

            }
        }
    }

    /**
     * Setting both the field and audioPlayerFlow keeps direct commands and the published state on
     * the same player, and the flag opens the init pipeline.
     */
    override fun setAudioPlayer(audioPlayer: AudioPlayer) {
        this.audioPlayer = audioPlayer
        audioPlayerFlow.value = audioPlayer
        isAudioPlayerSet.value = true
    }

}

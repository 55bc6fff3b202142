/*
 * Holds a lesson's video and the player state that observers of youTubePlayerState read, both
 * exposed as read-only StateFlows backed by private mutable flows. Each command replaces the
 * player state with one YouTubePlayerState object, and resetPlayerState sets it to null. The two
 * conditional commands check the current value first, so a cue is not replaced by a pause and a
 * pause is not replaced by a cue. When reported playback progress reaches the video's end time,
 * the state switches to CueVideo.
 */
package youtube.player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate

import app.base.BaseViewModelImpl

import app.crashlytics.ExceptionRecorder

import app.user.repository.UserRepository

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo

class DalsaLixLessonViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), DalsaLixLessonViewModelBase {

    companion object {
        /**
         * These rates are carried by the two start-playback objects in YouTubePlayerState.
         */
        val NORMAL_PLAYBACK_SPEED: PlaybackRate = PlaybackRate.RATE_1
        val SLOW_PLAYBACK_SPEED: PlaybackRate = PlaybackRate.RATE_0_5
    }

    private val _video: MutableStateFlow<YouTubeVideo?> = MutableStateFlow(null)
    override val video: StateFlow<YouTubeVideo?> = _video

    private val _playerState: MutableStateFlow<YouTubePlayerState?> = MutableStateFlow(null)
    override val youTubePlayerState: StateFlow<YouTubePlayerState?> = _playerState

    override fun startPlaybackWithSlowSpeed() {
        _playerState.value = YouTubePlayerState.StartPlaybackWithSlowSpeed
    }

    override fun startPlaybackWithNormalSpeed() {
        _playerState.value = YouTubePlayerState.StartPlaybackWithNormalSpeed
    }

    override fun setVideo(video: YouTubeVideo) {
        _video.value = video
    }

    override fun play() {
        _playerState.value = YouTubePlayerState.Playing
    }

    override fun pauseIfNotCued() {
        // A null state means nothing has been set since creation or reset, so no pause is issued.
        // A cued video also stays cued.
        if (_playerState.value != null && _playerState.value != YouTubePlayerState.CueVideo) {
            _playerState.value = YouTubePlayerState.Paused
        }
    }

    override fun cueIfNotPaused() {
        // Unlike pauseIfNotCued, this also acts when the state is null.
        if (_playerState.value != YouTubePlayerState.Paused) {
            _playerState.value = YouTubePlayerState.CueVideo
        }
    }

    override fun pause() {
        _playerState.value = YouTubePlayerState.Paused
    }

    override fun cueVideo() {
        _playerState.value = YouTubePlayerState.CueVideo
    }

    override fun onPlaybackProgress(seconds: Float) {
        val endTime = video.value?.endTime
        // The end time goes through toInt before the comparison, so a numeric end time of 12.7
        // becomes 12 and cueing starts once progress reaches 12.0 seconds.
        if (endTime != null && seconds >= endTime.toInt()) {
            _playerState.value = YouTubePlayerState.CueVideo
        }
    }

    override fun resetPlayerState() {
        _playerState.value = null
    }
}

/*
 * Declares the lesson player contract: the video and the player state as read-only StateFlows,
 * plus commands that set the video, change the player state or report playback progress in
 * seconds.
 */
package youtube.player

import kotlinx.coroutines.flow.StateFlow

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo

interface DalsaLixLessonViewModelBase {
    val youTubePlayerState: StateFlow<YouTubePlayerState?>
    val video: StateFlow<YouTubeVideo?>
    fun setVideo(video: YouTubeVideo)
    fun startPlaybackWithSlowSpeed()
    fun startPlaybackWithNormalSpeed()
    fun play()
    fun pause()
    fun pauseIfNotCued()
    fun cueVideo()
    fun cueIfNotPaused()
    fun resetPlayerState()
    fun onPlaybackProgress(seconds: Float)
}

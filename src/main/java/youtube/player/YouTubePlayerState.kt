/*
 * Lists the states a lesson player can be given. Only the two start-playback objects carry a
 * playback rate, taken from the view model's normal and slow speeds; the others leave it null.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate

sealed class YouTubePlayerState(
    val playbackRate: PlaybackRate? = null
) {
    data object Playing : YouTubePlayerState()
    data object Paused : YouTubePlayerState()
    data object CueVideo : YouTubePlayerState()
    data object StartPlaybackWithNormalSpeed :
        YouTubePlayerState(DalsaLixLessonViewModel.NORMAL_PLAYBACK_SPEED)

    data object StartPlaybackWithSlowSpeed :
        YouTubePlayerState(DalsaLixLessonViewModel.SLOW_PLAYBACK_SPEED)
}

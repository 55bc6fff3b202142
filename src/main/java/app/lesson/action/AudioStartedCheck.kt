package app.lesson.action

import app.audio.playback.AudioPlayerState
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus

internal class AudioStartedCheck(private val audio: Audio) {
    // True until the player reports the given audio as playing.
    operator fun invoke(state: AudioPlayerState): Boolean {
        // A different audio playing keeps this true; both status and identity must match.
        return state.playbackState != PlaybackStatus.PLAYING || state.audio != audio
    }
}

/*
 * Matches player states whose current audio equals the given one and whose playback is paused or
 * playing; any other status or audio yields false.
 */
package app.lesson.action

import app.audio.playback.AudioPlayerState
import com.belriria.student.model.learning.exercise.Audio
import exercise.mapping.PlaybackStatus

internal class WaitUntilAudioFinishedPredicate(
    private val audio: Audio
) : suspend (AudioPlayerState) -> Boolean {

    override suspend fun invoke(state: AudioPlayerState): Boolean {
        return (state.playbackState == PlaybackStatus.PAUSED
                || state.playbackState == PlaybackStatus.PLAYING)
                && state.audio == audio
    }
}

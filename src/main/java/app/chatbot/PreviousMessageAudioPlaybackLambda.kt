/*
 * Suspend predicate that is true while the player status is PLAYING or PAUSED, and false for any
 * other status.
 */
package app.chatbot

import app.audio.playback.AudioPlayerState
import exercise.mapping.PlaybackStatus

class PreviousMessageAudioPlaybackLambda : suspend (AudioPlayerState) -> Boolean {
    override suspend fun invoke(p1: AudioPlayerState) = p1.playbackState == PlaybackStatus.PLAYING || p1.playbackState == PlaybackStatus.PAUSED
}

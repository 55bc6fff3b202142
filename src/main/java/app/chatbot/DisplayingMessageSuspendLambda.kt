/*
 * Two-argument suspend function that ignores both values and returns Unit at once.
 */
package app.chatbot

import app.audio.playback.AudioPlayerState

class DisplayingMessageSuspendLambda : suspend (Unit, AudioPlayerState) -> Unit {
    override suspend fun invoke(p1: Unit, p2: AudioPlayerState) = Unit
}

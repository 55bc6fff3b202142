/*
 * Plays each Audio collected from a flow through the AudioPlayer, passing true as the second
 * argument.
 */
package app.chatbot

import app.audio.playback.AudioPlayer
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.FlowCollector

class AudioPlayFunction(private val player: AudioPlayer) :
    FlowCollector<Audio> {
    override suspend fun emit(value: Audio) {
        player.play(value, true)
    }

}

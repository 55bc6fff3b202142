/*
 * Slow playback hook, initialised with a scope and the player view model, and told of each audio
 * change.
 */
package app.audio.playback

import kotlinx.coroutines.CoroutineScope
import com.belriria.student.model.learning.exercise.Audio

interface SlowAudioPlaybackStrategy {
    fun init(scope: CoroutineScope, viewModel: AudioPlayerViewModel)
    fun onAudioChanged(audio: Audio)
}

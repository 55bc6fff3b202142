/*
 * Maps each audio player state to true while its status is PLAYING and to false for any other
 * status. It collects the source again for every collector and emits repeated values unfiltered.
 */
package pronunciation

import app.audio.playback.AudioPlayerState
import exercise.mapping.PlaybackStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Whether the exercise's audio is playing now. */
class AudioMapFlow(
    private val source: Flow<AudioPlayerState>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.playbackState == PlaybackStatus.PLAYING) }
    }
}

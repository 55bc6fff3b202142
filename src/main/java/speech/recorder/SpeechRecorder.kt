package speech.recorder

import kotlinx.coroutines.flow.Flow

interface SpeechRecorder {
    val amplitudeFlow: Flow<Double>
    fun stop()
}

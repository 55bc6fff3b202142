/*
 * Defines a recorder that yields a recorded file or null and can be stopped.
 */
package speech.recorder

import kotlinx.coroutines.flow.Flow
import java.io.File

interface SpeechRecorder {
    fun getAmplitudeFlow(): Flow<File?>
    fun stop()
}

/*
 * Contract for turning an audio file into a flow of transcribed text.
 */
package app.speech3

import java.io.File
import kotlinx.coroutines.flow.Flow

interface SpeechTranscriber {

    fun transcribeSpeech(audioFile: File, languageCode: String, expectedExpression: String): Flow<String>
}

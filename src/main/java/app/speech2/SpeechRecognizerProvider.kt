/*
 * Maps an SrEngine to a SpeechRecognizer2, with destroy to release them.
 */
package app.speech2

import com.belriria.student.feature.speech_recognition.SrEngine

interface SpeechRecognizerProvider {
    fun recognizerFor(srEngine: SrEngine): SpeechRecognizer2
    fun destroy()
}

/*
 * Hands out one SpeechRecognizer2 per SrEngine, created lazily by the matching factory and reused
 * until destroy.
 */
package app.speech2

import com.belriria.student.feature.speech_recognition.SrEngine

class CachingSpeechRecognizerProvider(
    private val androidSpeechRecognizerFactory: SpeechRecognizerFactory,
    private val openAiSpeechRecognizerFactory: SpeechRecognizerFactory,
) : SpeechRecognizerProvider {

    private val recognizers = mutableMapOf<SrEngine, SpeechRecognizer2>()

    override fun recognizerFor(srEngine: SrEngine): SpeechRecognizer2 {
        // getOrPut calls a factory only the first time an engine is requested; later calls return
        // the cached instance.
        return recognizers.getOrPut(srEngine) {
            when (srEngine) {
                SrEngine.ANDROID -> androidSpeechRecognizerFactory.create()
                SrEngine.OPEN_AI -> openAiSpeechRecognizerFactory.create()
            }
        }
    }

    override fun destroy() {
        // Clearing the map after destroying each recognizer makes later requests build fresh ones.
        recognizers.values.forEach { it.destroy() }
        recognizers.clear()
    }
}

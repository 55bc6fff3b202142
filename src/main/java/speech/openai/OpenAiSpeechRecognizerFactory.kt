/*
 * Builds a new OpenAiSpeechRecognizer on every create call, and all of them share this factory's
 * transcriber and recorder instances.
 */
package speech.openai

import app.speech2.SpeechRecognizer2
import app.speech2.SpeechRecognizerFactory
import app.speech3.SpeechTranscriber
import speech.recorder.SpeechRecorder

class OpenAiSpeechRecognizerFactory(
    private val openAiRepository: SpeechTranscriber,
    private val speechRecorder: SpeechRecorder,
) : SpeechRecognizerFactory {
    override fun create(): SpeechRecognizer2 {
        return OpenAiSpeechRecognizer(openAiRepository, speechRecorder)
    }
}

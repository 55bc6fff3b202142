/*
 * Connects a recorder and a transcriber to the SpeechRecognizer2 callback interface. start
 * collects the recorder's flow: each non-null file triggers onEndOfSpeech and then a
 * transcription, and every emitted transcription is passed to onResults. A null emission reports
 * ERROR_NO_MATCH. setListener must run before start, and stop and cancel both simply stop the
 * recorder.
 */
package speech.openai

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.speech2.RecognitionListener2
import app.speech2.SpeechRecognizer2
import app.speech3.SpeechTranscriber
import com.belriria.student.model.core.LanguageRes
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import speech.recorder.SpeechRecorder
import java.io.File

class OpenAiSpeechRecognizer(
    private val openAiRepository: SpeechTranscriber,
    private val speechRecorder: SpeechRecorder,
) : SpeechRecognizer2 {

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if any callback fires
     * before setListener has been called.
     */
    private lateinit var speechTranscriptListener: RecognitionListener2

    override fun setListener(listener: RecognitionListener2) {
        speechTranscriptListener = listener
    }

    /**
     * Suspends until the recorder flow ends; because transcription runs inside collect, each later
     * recording waits until the previous transcription finishes.
     */
    override suspend fun start(intent: Intent) {
        speechRecorder.getAmplitudeFlow()
            .catch {
                // error code 20 is reported when the recording flow fails
                speechTranscriptListener.onError(20)
            }
            .collect { audioFile ->
                if (audioFile != null) {
                    speechTranscriptListener.onEndOfSpeech()
                    // Language falls back to the English code when EXTRA_LANGUAGE is absent; the
                    // prompt comes from the EXPECTED_EXPRESSION extra.
                    transcribeRecordedSpeech(
                        audioFile,
                        language = intent.extras
                            ?.getString(RecognizerIntent.EXTRA_LANGUAGE)
                            ?: LanguageRes.EN.code,
                        prompt = intent.extras
                            ?.getString("EXPECTED_EXPRESSION")
                            ?: "",
                    )
                } else {
                    speechTranscriptListener.onError(SpeechRecognizer.ERROR_NO_MATCH)
                }
            }
    }

    override fun stop() {
        speechRecorder.stop()
    }

    override fun cancel() {
        speechRecorder.stop()
    }

    override fun destroy() {
    }

    private suspend fun transcribeRecordedSpeech(
        file: File,
        language: String,
        prompt: String,
    ) {
        // Each transcription string is wrapped in a one-element list for onResults.
        openAiRepository.transcribeSpeech(file, language, prompt)
            // error code 20 is reported when the transcription flow fails
            .catch { speechTranscriptListener.onError(20) }
            .collect { transcription ->
                speechTranscriptListener.onResults(arrayListOf(transcription))
            }
    }
}

/*
 * Adapts the platform SpeechRecognizer to SpeechRecognizer2 by registering itself as the platform
 * listener and passing partial results, final results and errors on to a RecognitionListener2.
 * setListener must run before start, because start, onTimeout and every forwarding callback read
 * the lateinit listener. start arms a TimeoutChecker right after startListening; the first audio
 * level update, an error or final results cancel it. The first level update after each start also
 * writes the elapsed loading time into a pending analytics event.
 */
package speechRecognition

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import app.speech2.RecognitionListener2
import app.speech2.SpeechRecognizer2
import app.speech4.TimeoutChecker
import app.speech4.TimeoutHandler

/**
 * A wrapper class that converts Android's SpeechRecognizer to our own interface.
 */
class SpeechRecognizerWrapper(
    private val androidSpeechRecognizer: SpeechRecognizer,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: DataStore,
) : SpeechRecognizer2, RecognitionListener, TimeoutHandler {

    /**
     * Set only by setListener; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var speechTranscriptListener: RecognitionListener2
    /**
     * Reset on each start so that only the first RMS callback of a session updates analytics.
     */
    private var loadingTimeRecorded = false

    override suspend fun start(intent: Intent) {
        loadingTimeRecorded = false
        if (isNativeSpeechRecognitionServiceAvailable) {
            androidSpeechRecognizer.startListening(intent)
            // Armed after startListening so the timer covers the wait for the service's first
            // callback; onRmsChanged, onError and onResults cancel it.
            timeoutChecker.startLookingForTimeout(this)
        } else {
            // No native recognition service on this device
            speechTranscriptListener.onError(21)
        }
    }

    // The timeout starts right after startListening(); reaching it means the
    // speech service did not respond
    override fun onTimeout() {
        speechTranscriptListener.onError(22)
    }

    override fun setListener(speechTranscriptListener: RecognitionListener2) {
        this.speechTranscriptListener = speechTranscriptListener
        // Registers this wrapper as the platform listener, so the override methods below receive
        // its callbacks.
        androidSpeechRecognizer.setRecognitionListener(this)
    }

    override fun stop() {
        androidSpeechRecognizer.stopListening()
    }

    override fun cancel() {
        androidSpeechRecognizer.cancel()
    }

    override fun destroy() {
        androidSpeechRecognizer.destroy()
        // Cancelling here keeps onTimeout from reporting an error after the recognizer is gone.
        timeoutChecker.cancelTimeout()
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onRmsChanged(rmsdB: Float) {

        // Any audio level update shows the service is responding, so the pending timeout is
        // dropped on every call.
        timeoutChecker.cancelTimeout()

        if (!loadingTimeRecorded) {
            loadingTimeRecorded = true
            // Sets endTime on the lambda's receiver to the time elapsed since its startTime; for
            // example, startTime 1000 and a current time of 1350 give an endTime of 350.
            analytics.update(
                PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null),
                { copy(endTime = System.currentTimeMillis() - startTime) }
            )
        }
    }

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onBeginningOfSpeech() {}

    override fun onPartialResults(partialResults: Bundle?) {
        // A null bundle forwards nothing at all.
        if (partialResults == null) return
        val partialTranscript = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        // Only the first hypothesis is forwarded; a missing or empty list becomes an empty string.
        val transcript = partialTranscript?.firstOrNull() ?: ""

        speechTranscriptListener.onPartialResult(transcript)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        speechTranscriptListener.onError(error)
        timeoutChecker.cancelTimeout()
    }

    override fun onResults(results: Bundle?) {
        // A null bundle or a missing key is forwarded as an empty list.
        val transcripts = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?: emptyList()
        speechTranscriptListener.onResults(transcripts)
        timeoutChecker.cancelTimeout()
    }
}

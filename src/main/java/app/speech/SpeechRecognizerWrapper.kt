/*
 * Adapts the platform SpeechRecognizer to the SpeechRecognizer2 interface. start registers this
 * object as the platform listener, begins listening and arms a timeout, and platform callbacks are
 * forwarded to the stored RecognitionListener2 while cancelling that timeout. The first RMS update
 * after each start writes the elapsed loading time into analytics. cancel and stop destroy the
 * platform recognizer, report ERROR_NO_MATCH and take a fresh instance from the provider.
 * setListener must run before start, or errors and results reach no one.
 */
package app.speech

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
import javax.inject.Provider

private const val RESULTS_RECOGNITION = "results_recognition"

class SpeechRecognizerWrapper(
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: DataStore
) : SpeechRecognizer2, RecognitionListener, TimeoutHandler {
    /**
     * Stays null until setListener is called, and every forward uses a safe call, so events that
     * arrive before then are dropped.
     */
    private var speechTranscriptListener: RecognitionListener2? = null
    /**
     * This reference is replaced with a new provider instance after cancel or stop destroy the
     * current one.
     */
    private var androidSpeechRecognizer = androidSpeechRecognizerProvider.get()
    private var loadingTimeRecorded = false

    override suspend fun start(intent: Intent) {
        // Resetting the flag lets the first onRmsChanged after this start record the loading time
        // again.
        loadingTimeRecorded = false

        when {
            // Without the native service nothing is started, and the listener gets error code 21
            // instead.
            isNativeSpeechRecognitionServiceAvailable -> {
                // The listener is registered again on every start because cancel and stop swap in
                // a new recognizer that has no listener yet.
                androidSpeechRecognizer.setRecognitionListener(this@SpeechRecognizerWrapper)
                androidSpeechRecognizer.startListening(intent)
                timeoutChecker.startLookingForTimeout(this@SpeechRecognizerWrapper)
            }
            else -> speechTranscriptListener?.onError(21)
        }
    }

    override fun onTimeout() {
        speechTranscriptListener?.onError(22)
    }

    override fun setListener(speechTranscriptListener: RecognitionListener2) {
        this.speechTranscriptListener = speechTranscriptListener
        androidSpeechRecognizer.setRecognitionListener(this)
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {
        // Any audio level update counts as activity, so the pending timeout is cancelled here.
        timeoutChecker.cancelTimeout()

        // The recognizer's loading time is recorded once per start.
        if (!loadingTimeRecorded) {
            loadingTimeRecorded = true
            // Sets endTime on the pending event to the milliseconds elapsed since its startTime.
            // For example, a startTime of 1000 and a current time of 1450 give 450.
            analytics.update(PendingEventParams(AnalyticsEvent.PendingEventUpdate::class, null)) {
                copy(endTime = System.currentTimeMillis() - startTime)
            }
        }
    }

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        speechTranscriptListener?.onError(error)
        timeoutChecker.cancelTimeout()
    }

    override fun onResults(results: Bundle?) {
        // A missing bundle or a missing key gives an empty list, never null.
        speechTranscriptListener?.onResults(
            results?.getStringArrayList(RESULTS_RECOGNITION) ?: emptyList()
        )
        timeoutChecker.cancelTimeout()
    }

    override fun onPartialResults(data: Bundle?) {
        // A null bundle sends nothing. Otherwise only the first hypothesis is forwarded, and a
        // missing or empty list gives an empty string.
        data?.also {
            speechTranscriptListener?.onPartialResult(
                data.getStringArrayList(
                    RESULTS_RECOGNITION
                )?.firstOrNull().orEmpty()
            )
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun cancel() {
        androidSpeechRecognizer.destroy()
        // Going through onError means the listener sees ERROR_NO_MATCH and the timeout is
        // cancelled.
        onError(SpeechRecognizer.ERROR_NO_MATCH)
        androidSpeechRecognizer = androidSpeechRecognizerProvider.get()
    }

    override fun stop() {
        androidSpeechRecognizer.destroy()
        onError(SpeechRecognizer.ERROR_NO_MATCH)
        androidSpeechRecognizer = androidSpeechRecognizerProvider.get()
    }

    override fun destroy() {
        // Unlike cancel and stop, this sends no listener callback and takes no replacement
        // recognizer.
        androidSpeechRecognizer.destroy()
        timeoutChecker.cancelTimeout()
    }
}

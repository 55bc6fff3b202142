package speech.engine

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import app.user.repository.UserRepository
import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pronunciation.TouchEvent

/**
 * The speech recognizer of the input screens on the platform's [SpeechRecognizer]: pressing the record button
 * starts listening in the user's target language, releasing it stops; states go to [getEvents], the transcript so
 * far to [getPartialResult].
 */
class SpeechRecognizerAdapterImpl(
    private val context: Context,
    private val userRepository: UserRepository
) : SpeechRecognizerAdapter, RecognitionListener {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val events = MutableStateFlow<ErrorResultHolder>(ErrorResultHolder.Idle)
    private val partialResult = MutableStateFlow<String?>(null)
    private var mode = SrMode.NOT_SET
    private var recognizer: SpeechRecognizer? = null

    override fun getEvents(): Flow<ErrorResultHolder> = events

    override fun getPartialResult(): Flow<String?> = partialResult

    // Only the platform engine is built in: every mode recognizes with it
    override fun setMode(mode: SrMode) {
        this.mode = mode
    }

    override fun handleTouchEvent(event: TouchEvent) {
        when (event) {
            is TouchEvent.ActionDownEvent -> startListening()
            is TouchEvent.ActionUpEvent -> recognizer?.stopListening()
        }
    }

    private fun startListening() {
        partialResult.value = null
        events.value = ErrorResultHolder.Loading
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            // No native recognition service on this device
            events.value = ErrorResultHolder.ErrorCode(21)
            return
        }
        scope.launch {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            userRepository.getCurrentUser()?.targetLanguage?.code?.let {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, it)
            }
            val speechRecognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
                it.setRecognitionListener(this@SpeechRecognizerAdapterImpl)
                recognizer = it
            }
            speechRecognizer.startListening(intent)
        }
    }

    override fun cancel() {
        recognizer?.cancel()
        events.value = ErrorResultHolder.None
    }

    override fun destroy() {
        scope.coroutineContext.cancelChildren()
        recognizer?.destroy()
        recognizer = null
        events.value = ErrorResultHolder.Idle
    }

    override fun onReadyForSpeech(params: Bundle?) {
        events.value = ErrorResultHolder.Started
    }

    override fun onBeginningOfSpeech() {
        events.value = ErrorResultHolder.Listening
    }

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onPartialResults(partialResults: Bundle?) {
        partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
            partialResult.value = it
        }
    }

    override fun onEndOfSpeech() {
        events.value = ErrorResultHolder.Ended
    }

    override fun onError(error: Int) {
        events.value = ErrorResultHolder.ErrorCode(error)
    }

    override fun onResults(results: Bundle?) {
        val transcript = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        events.value = if (transcript.isNullOrBlank()) ErrorResultHolder.Empty else ErrorResultHolder.ResultText(transcript)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    companion object {
        /** The recognizer's loading time: from the pending event's start until now. */
        @JvmStatic
        fun handlePendingEventUpdate(
            adapter: SpeechRecognizerAdapterImpl,
            update: AnalyticsEvent.PendingEventUpdate
        ): AnalyticsEvent.PendingEventUpdate = update.copy(endTime = System.currentTimeMillis() - update.startTime)
    }
}

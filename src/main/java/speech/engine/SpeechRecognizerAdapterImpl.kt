package speech.engine

import analytics.AnalyticsEvent
import android.content.Intent
import android.speech.RecognizerIntent
import app.speech2.RecognitionListener2
import app.speech2.SpeechRecognizer2
import app.speech2.SpeechRecognizerProvider
import app.user.repository.UserRepository
import com.belriria.student.feature.speech_recognition.SrEngine
import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pronunciation.TouchEvent

/**
 * The speech recognizer of the input screens over the app's recognizers: pressing the record button starts listening
 * in the user's target language with the engine that the mode picks (the OpenAI transcription for
 * [SrMode.USE_OPEN_AI_ENGINE], the platform's recognizer otherwise), releasing it stops; states go to [getEvents], the
 * transcript so far to [getPartialResult].
 */
class SpeechRecognizerAdapterImpl(
    private val userRepository: UserRepository,
    private val speechRecognizerProvider: SpeechRecognizerProvider
) : SpeechRecognizerAdapter, RecognitionListener2 {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val events = MutableStateFlow<ErrorResultHolder>(ErrorResultHolder.Idle)
    private val partialResult = MutableStateFlow<String?>(null)
    private var mode = SrMode.NOT_SET
    private var recognizer: SpeechRecognizer2? = null
    private var listening: Job? = null

    override fun getEvents(): Flow<ErrorResultHolder> = events

    override fun getPartialResult(): Flow<String?> = partialResult

    override fun setMode(mode: SrMode) {
        this.mode = mode
    }

    override fun handleTouchEvent(event: TouchEvent) {
        when (event) {
            is TouchEvent.ActionDownEvent -> startListening()
            is TouchEvent.ActionUpEvent -> recognizer?.stop()
        }
    }

    private fun startListening() {
        partialResult.value = null
        events.value = ErrorResultHolder.Loading
        val engine = if (mode == SrMode.USE_OPEN_AI_ENGINE) SrEngine.OPEN_AI else SrEngine.ANDROID
        val speechRecognizer = speechRecognizerProvider.recognizerFor(engine).also { recognizer = it }
        speechRecognizer.setListener(this)
        listening = scope.launch {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            userRepository.getCurrentUser()?.targetLanguage?.let {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, it.parentLanguageRes.srLanguageCode ?: it.code)
            }
            events.value = ErrorResultHolder.Started
            speechRecognizer.start(intent)
        }
    }

    override fun cancel() {
        listening?.cancel()
        recognizer?.cancel()
        events.value = ErrorResultHolder.None
    }

    override fun destroy() {
        scope.coroutineContext.cancelChildren()
        speechRecognizerProvider.destroy()
        recognizer = null
        events.value = ErrorResultHolder.Idle
    }

    override fun onPartialResult(results: String) {
        partialResult.value = results
    }

    override fun onEndOfSpeech() {
        events.value = ErrorResultHolder.Ended
    }

    override fun onError(error: Int) {
        events.value = ErrorResultHolder.ErrorCode(error)
    }

    override fun onResults(results: List<String>) {
        val transcript = results.firstOrNull()
        events.value = if (transcript.isNullOrBlank()) ErrorResultHolder.Empty else ErrorResultHolder.ResultText(transcript)
    }

    companion object {
        /** The recognizer's loading time: from the pending event's start until now. */
        @JvmStatic
        fun handlePendingEventUpdate(
            adapter: SpeechRecognizerAdapterImpl,
            update: AnalyticsEvent.PendingEventUpdate
        ): AnalyticsEvent.PendingEventUpdate = update.copy(endTime = System.currentTimeMillis() - update.startTime)
    }
}

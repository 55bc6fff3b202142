/*
 * Runs one recording session as a flow body. It refuses to start while the recorder is RECORDING,
 * then samples amplitude, turns each sample into a speech flag and folds in whether speech has
 * ever occurred. Before the first pair, onStart prepares and starts a fresh media recorder and
 * resets timing. Each pair is then tested against the silence and stop rules, and on finishing,
 * the output file, or null if no speech was seen, goes to the collector.
 */
package speech.recorder

import analytics.AnalyticsEvent
import analytics.PendingEventParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import java.io.File

class RecordSession(private val recorder: SpeechRecorderImpl) : suspend (FlowCollector<File?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<File?>) {
        // This check runs when the session is invoked, before onStart sets RECORDING, so a second
        // invocation during a recording fails here.
        if (recorder.getState() == SpeechRecorderImpl.State.RECORDING) {
            throw IllegalStateException("Speech recording already in progress!")
        }

        // samples the recorder's amplitude every 300 ms while the coroutine is active
        val amplitudeFlow = flow {
            while (true) {
                val job = currentCoroutineContext()[Job]
                // A context without a Job counts as active.
                val active = job?.isActive ?: true
                if (!active) return@flow
                val mr = recorder.getMediaRecorder()
                    ?: throw UninitializedPropertyAccessException("lateinit property mediaRecorder has not been initialized")
                val amplitude = mr.maxAmplitude.toDouble()
                emit(amplitude)
                delay(300L)
            }
        }

        val isSpeakingFlow = FlowConverter(amplitudeFlow, 0)
        // pairs the current speech flag with whether speech occurred at all so far
        val speechActiveFlow = isSpeakingFlow.runningFold(Pair(false, false)) { acc, isSpeaking ->
            Pair(isSpeaking as Boolean, acc.second || isSpeaking)
        }

        speechActiveFlow
            .onStart {
                // Removes any earlier output so an old recording cannot be returned.
                if (recorder.getOutputFile().exists()) {
                    recorder.getOutputFile().delete()
                }
                recorder.setMediaRecorder(recorder.getMediaRecorderFactory().get())
                val prepMr = recorder.getMediaRecorder()
                    ?: throw UninitializedPropertyAccessException("lateinit property mediaRecorder has not been initialized")
                prepMr.prepare()
                val startMr = recorder.getMediaRecorder()
                    ?: throw UninitializedPropertyAccessException("lateinit property mediaRecorder has not been initialized")
                startMr.start()
                recorder.setState(SpeechRecorderImpl.State.RECORDING)
                // Starts the silence clock, so the seed pair, collected right after, does not
                // exceed the 2.5 s limit.
                recorder.setLastSpeechTime(System.currentTimeMillis())
                val params = PendingEventParams(
                    AnalyticsEvent.PendingEventUpdate::class,
                    null
                )
                // Stamps elapsed time onto the pending PendingEventUpdate through
                // PendingEventTransform kind 0.
                recorder.getAnalytics().updatePendingEvent(
                    params,
                    PendingEventTransform(0)
                )
            }
            .collect { pair ->
                val isSpeaking = pair.first
                val wasEverSpeaking = pair.second
                val now = System.currentTimeMillis()
                // finish after 2.5 s of silence or when stopped explicitly
                if (!isSpeaking && now - recorder.getLastSpeechTime() > 2500L
                    || recorder.getState() == SpeechRecorderImpl.State.STOPPED
                ) {
                    recorder.stopMediaRecorder()
                    // Yields a file only if at least one sample reached the speech threshold.
                    val result = if (wasEverSpeaking) recorder.getOutputFile() else null
                    collector.emit(result)
                    return@collect
                }
                if (isSpeaking) {
                    recorder.setLastSpeechTime(now)
                }
            }
    }
}

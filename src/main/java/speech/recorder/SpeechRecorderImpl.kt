package speech.recorder

import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import android.content.Context
import android.media.MediaRecorder
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take

/**
 * Records the learner's speech into [outputFile] with a media recorder from [mediaRecorderFactory]: each collection of
 * [getAmplitudeFlow] is one recording (see [RecordSession]), which gives the file once the learner spoke and then fell
 * silent or [stop] was called, or null if nothing was said.
 */
class SpeechRecorderImpl(
    private val outputFile: File,
    private val mediaRecorderFactory: Provider<MediaRecorder>,
    private val analytics: DataStore,
) : SpeechRecorder {

    enum class State { IDLE, RECORDING, STOPPED }

    private var state = State.IDLE
    private var mediaRecorder: MediaRecorder? = null
    private var lastSpeechTime = 0L

    override fun getAmplitudeFlow(): Flow<File?> =
        flow(RecordSession(this)).take(1).onCompletion { if (mediaRecorder != null) stopMediaRecorder() }

    override fun stop() {
        state = State.STOPPED
    }

    fun stopMediaRecorder() {
        mediaRecorder?.run {
            stop()
            release()
        }
        mediaRecorder = null
        state = State.IDLE
    }

    fun getState() = state
    fun setState(state: State) {
        this.state = state
    }

    fun getMediaRecorder() = mediaRecorder
    fun setMediaRecorder(mediaRecorder: MediaRecorder) {
        this.mediaRecorder = mediaRecorder
    }

    fun getMediaRecorderFactory() = mediaRecorderFactory
    fun getOutputFile() = outputFile
    fun getAnalytics() = analytics

    fun getLastSpeechTime() = lastSpeechTime
    fun setLastSpeechTime(time: Long) {
        lastSpeechTime = time
    }
}

/** A media recorder of the microphone's sound into [outputFile], ready to be prepared. */
class MediaRecorderFactory(private val context: Context, private val outputFile: File) : Provider<MediaRecorder> {
    override fun get() = MediaRecorder(context).apply {
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        setOutputFile(outputFile.path)
    }
}

// The form RecordSession calls: a pending event changed by an untyped transform.
internal fun DataStore.updatePendingEvent(key: PendingEventParams<AnalyticsEvent.PendingEventUpdate>, transform: (Any) -> Any) =
    update(key) { transform(this) as AnalyticsEvent.PendingEventUpdate }

package recording

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/** Records the microphone into an AAC file with the platform's MediaRecorder. */
class AudioRecorder(private val context: Context) {

    private var recorder: MediaRecorder? = null

    /** Starts recording into [output]; a recording in progress is stopped first. */
    fun start(output: File) {
        stop()
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setOutputFile(output.absolutePath)
        mediaRecorder.prepare()
        mediaRecorder.start()
        recorder = mediaRecorder
    }

    /** Stops and releases the recorder; does nothing when not recording. */
    fun stop() {
        val mediaRecorder = recorder ?: return
        recorder = null
        runCatching { mediaRecorder.stop() }
        mediaRecorder.release()
    }
}

package recording

import android.content.Context

/**
 * The microphone recorder the pronunciation screen is handed; the screen records through the speech recognizer, so
 * no caller starts or stops it yet, and it holds only its [context].
 */
class AudioRecorder(@Suppress("unused") private val context: Context)

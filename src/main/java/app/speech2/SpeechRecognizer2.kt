/*
 * Recognizer contract: listener, suspending start from an Intent, stop, cancel, destroy.
 */
package app.speech2

import android.content.Intent

interface SpeechRecognizer2 {
    fun setListener(listener: RecognitionListener2)
    suspend fun start(intent: Intent)
    fun cancel()
    fun destroy()
    fun stop()
}

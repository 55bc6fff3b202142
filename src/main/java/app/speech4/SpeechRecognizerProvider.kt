/*
 * Source of Android SpeechRecognizer instances, one per call to createRecognizer.
 */
package app.speech4

import android.speech.SpeechRecognizer

interface SpeechRecognizerProvider {
    fun createRecognizer(): SpeechRecognizer
}

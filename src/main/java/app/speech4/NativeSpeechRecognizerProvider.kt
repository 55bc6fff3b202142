/*
 * Creates Android speech recognizers bound to one specific recognition service, parsing the stored
 * component string each time a recognizer is requested.
 */
package app.speech4

import android.content.ComponentName
import android.content.Context
import android.speech.SpeechRecognizer

class NativeSpeechRecognizerProvider(
    private val applicationContext: Context,
    private val nativeSrComponentName: String
) : SpeechRecognizerProvider {
    override fun createRecognizer(): SpeechRecognizer {
        val unflattenFromString = ComponentName.unflattenFromString(nativeSrComponentName)
        return SpeechRecognizer.createSpeechRecognizer(applicationContext, unflattenFromString)
    }
}

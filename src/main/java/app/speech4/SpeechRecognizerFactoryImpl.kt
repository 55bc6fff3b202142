/*
 * Picks a SpeechRecognizer2 implementation from the OS version given at construction. Both choices
 * share the same timeout checker, analytics store and service-availability flag, and differ only
 * in how they get the platform recognizer.
 */
package app.speech4

import javax.inject.Provider
import analytics.DataStore
import android.os.Build
import android.speech.SpeechRecognizer
import app.speech2.SpeechRecognizer2
import app.speech2.SpeechRecognizerFactory
import app.speech.SpeechRecognizerWrapper as LifecycleWorkaroundSpeechRecognizer
import speechRecognition.SpeechRecognizerWrapper

class SpeechRecognizerFactoryImpl(
    private val osVersion: Int,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: TimeoutChecker,
    private val analytics: DataStore,
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>
) : SpeechRecognizerFactory {
    override fun create(): SpeechRecognizer2 {
        fun deviceNeedsSRLifecycleWorkaround(): Boolean {
            return osVersion == Build.VERSION_CODES.Q
        }

        // Only Android 10 (Q) takes the workaround wrapper, which receives the provider itself
        // instead of a single recognizer.
        return if (deviceNeedsSRLifecycleWorkaround()) {
            LifecycleWorkaroundSpeechRecognizer(
                androidSpeechRecognizerProvider,
                isNativeSpeechRecognitionServiceAvailable,
                timeoutChecker,
                analytics
            )
        } else {
            // Every other version gets one recognizer, pulled from the provider once per call to
            // create.
            SpeechRecognizerWrapper(
                androidSpeechRecognizerProvider.get(),
                isNativeSpeechRecognitionServiceAvailable,
                timeoutChecker,
                analytics
            )
        }
    }
}

/*
 * Hides how a SpeechRecognizer2 is built behind one create method.
 */
package app.speech2

interface SpeechRecognizerFactory {
    fun create(): SpeechRecognizer2
}

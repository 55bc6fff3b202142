/*
 * Callbacks for speech recognition: end of speech, integer errors, partial and final text.
 */
package app.speech2

interface RecognitionListener2 {
    fun onEndOfSpeech()
    fun onError(error: Int)
    fun onResults(results: List<String>)
    fun onPartialResult(results: String)
}

/*
 * Collects the view model's speech-recognizer state, passing each value to a SpeechStateCollector
 * that updates the record button pulse.
 */
package pronunciation

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

internal class SpeechStateSubscription(private val fragment: PronunciationFragment) {
    suspend fun subscribe() {
        fragment.viewModel
            .observeSpeechRecognizerState()
            .collect(SpeechStateCollector(fragment))
    }
}

/*
 * Collects the shared retry stream, retrying only when an emitted id matches the exercise
 * currently shown.
 */
package pronunciation

import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

internal class RetrySubscription(private val fragment: PronunciationFragment) {
    suspend fun subscribe() {
        fragment.sharedViewModel.observeRetry()
            .collect(RetryFilter(RetryCollector(fragment), fragment))
    }
}

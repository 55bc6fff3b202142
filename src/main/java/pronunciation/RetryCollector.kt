/*
 * Ignores the emitted id and asks the fragment's view model to retry on every emission it
 * receives.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

internal class RetryCollector(private val fragment: PronunciationFragment) :
    FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.viewModel.retry()
    }
}

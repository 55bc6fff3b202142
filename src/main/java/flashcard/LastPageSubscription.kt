/*
 * Collects the view model's isLastPage flow and relabels the fragment's next button on each
 * emission, showing the summary label on the last page and the next-flashcard label otherwise.
 */
package flashcard

import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LastPageSubscription(
    private val fragment: FlashCardsPagerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.isLastPage
            .collect(NextButtonTextCollector(fragment))
    }

    class NextButtonTextCollector<T>(
        private val fragment: FlashCardsPagerFragment
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val nextButton = fragment.binding.nextButton
            nextButton.text = nextButton.resources.getString(
                when (value as Boolean) {
                    true -> R.string.see_summary_button
                    else -> R.string.next_flashcard_button
                }
            )
        }
    }
}

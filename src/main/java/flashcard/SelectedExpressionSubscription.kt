/*
 * Keeps the favourite flag in step with the selected expression. subscribe collects the fragment's
 * non-null expression ids, and for each one ExpressionIdCollector passes the id and the computed
 * flag to updateFavourite. subscribe suspends while it collects, so it must run inside a
 * coroutine.
 */
package flashcard

import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class SelectedExpressionSubscription(private val fragment: FlashCardFragment) {

    suspend fun subscribe() {
        fragment.flashCardViewModel.currentExpressionId.filterNotNull().collect(ExpressionIdCollector(fragment))
    }

    class ExpressionIdCollector(private val fragment: FlashCardFragment) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // True only when the selected id belongs to the first expression in the list.
            val isFavourite = fragment.flashCardViewModel.expressions.value.firstOrNull()?.let {
                value == it.id
            } ?: false
            fragment.viewModel.updateFavourite(value, isFavourite)
        }
    }

}

/*
 * Keeps the expression list toolbar title in step with the view model's screen type. The flow is
 * collected through FlowWrapper with collectLatest, so a newer type cancels any unfinished
 * handling of the previous one.
 */
package expressionlist

import com.belriria.student.R
import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import common.FlowWrapper
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends while collection runs, so callers must invoke it from a coroutine.
 */
suspend fun ExpressionListFragment.subscribeToScreenType() {
    FlowWrapper(viewModel.screenType, 1).collectLatest { type ->
        binding.toolbar.title = requireContext().getString(
            when (type) {
                ExpressionListType.Active -> R.string.active_words_list_title
                ExpressionListType.Passive -> R.string.passive_words_list_title
                ExpressionListType.Favourite -> R.string.favourite_words_list_title
                is ExpressionListType.Category -> R.string.unit_words_list_title
            }
        )
    }
}

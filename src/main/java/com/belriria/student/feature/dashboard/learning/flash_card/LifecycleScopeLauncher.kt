/*
 * Collects the view model's `actions` and turns each event into fragment work. An advance event
 * scrolls the pager. A page event publishes the shown expression id to the parent's fragment
 * manager and vibrates. A finish event publishes the favourite map.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.FlowCollector

class LifecycleScopeLauncher(private val fragment: FlashCardsPagerFragment) {

    suspend fun launch() {
        // Suspends for as long as the collection runs, so it must be called from a coroutine tied
        // to the fragment.
        fragment.viewModel.actions.collect(ActionsCollector(fragment))
    }

    class ActionsCollector(private val fragment: FlashCardsPagerFragment) : FlowCollector<AppModule> {

        override suspend fun emit(value: AppModule) = with(fragment) {
            when (value) {
                is AppModule.ExpressionLoadingEvent -> {
                    // This scroll brings `onPageSelected` back to the view model, assuming the
                    // pager callback is wired to it.
                    binding.pager.setCurrentItem(value.nextFlashCardPosition)
                }
                AppModule.ReturnFinishedResult -> {
                    // Results go to the parent fragment's own manager, so a listener there keyed
                    // on this request key receives them.
                    requireParentFragment().parentFragmentManager.setFragmentResult(
                        "FLASH_CARDS_PAGER_REQUEST_KEY",
                        bundleOf(
                            "FLASH_CARDS_PAGER_FINISHED" to viewModel.favouriteState()
                        )
                    )
                }
                is AppModule.ExpressionPageEvent -> {
                    requireParentFragment().parentFragmentManager.setFragmentResult(
                        "FLASH_CARDS_PAGER_CURRENT_ITEM_KEY",
                        bundleOf(
                            "FLASH_CARDS_PAGER_CURRENT_ITEM" to value.currentExpressionId
                        )
                    )
                    viewModel.vibrate()
                }
            }
        }
    }
}

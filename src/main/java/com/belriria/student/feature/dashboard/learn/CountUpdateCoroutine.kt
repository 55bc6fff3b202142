/*
 * Maps an index through findSectionIndex and stores the result as the selected tab.
 */
package com.belriria.student.feature.dashboard.learn

internal class CountUpdateCoroutine(
    private val viewModel: LearnViewModelImpl,
) : suspend (Int) -> Unit {

    override suspend fun invoke(index: Int) {
        viewModel.selectedTabIndex.value = viewModel.findSectionIndex(index)
    }
}

/*
 * Waits 500 milliseconds, then asks the view model to scroll to the given tab index.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.delay

internal class DelayedIndexCoroutine(
    private val viewModel: LearnViewModelImpl,
) : suspend (Int) -> Unit {

    override suspend fun invoke(index: Int) {
        delay(500)
        viewModel.scrollToTab(index)
    }
}

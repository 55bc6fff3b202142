/*
 * Sets the floating button tooltip from where the next lesson to continue falls relative to
 * maxIndex and targetIndex.
 */
package com.belriria.student.feature.dashboard.learn

import learning.ArrowDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UpdateFabContinuation(
    private val targetIndex: Int,
    private val viewModel: LearnViewModelImpl,
    private val maxIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val practices = viewModel.practices.first()
        // The tooltip is hidden whenever targetIndex is the last practice index.
        if (targetIndex == practices.lastIndex) {
            viewModel._fabState.value = TooltipState.Hidden
        } else {
            val nextIndex = viewModel.nextLessonToContinueWithIndex.first()
            // For example, with maxIndex 2 and targetIndex 5, next index 1 shows UP, 3 hides the
            // tooltip, and 7 or -1 shows DOWN.
            val tooltipState = when {
                nextIndex in 0 until maxIndex -> TooltipState.Visible(ArrowDirection.UP)
                nextIndex in maxIndex..targetIndex -> TooltipState.Hidden
                else -> TooltipState.Visible(ArrowDirection.DOWN)
            }
            viewModel._fabState.value = tooltipState
        }
    }
}

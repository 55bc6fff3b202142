/*
 * Sends a SelectActiveTab action for the new position through the view model, then plays a
 * selection haptic on its vibrator.
 */
package com.belriria.student.feature.dashboard.learn

import haptics.HapticEffect as SelectionHaptic

internal class PositionChangeCoroutine(
    private val viewModel: LearnViewModelImpl,
) : suspend (Int) -> Unit {

    override suspend fun invoke(position: Int) {
        viewModel.actions.send(LearnAction.SelectActiveTab(position))
        viewModel.vibrator.vibrate(SelectionHaptic)
    }
}

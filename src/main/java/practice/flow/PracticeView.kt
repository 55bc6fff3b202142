/*
 * Practice screen view model contract that adds overlay visibility control and shop navigation to
 * the inherited stream and action contracts.
 */
package practice.flow

import action.ActionViewModel
import app.base.ViewModelContract
import app.timer.ExpressionListStreams

interface PracticeView : ViewModelContract, ExpressionListStreams, ActionViewModel<PracticeAction> {
    fun setOverlayVisible(visible: Boolean)
    fun navigateToShop()
}

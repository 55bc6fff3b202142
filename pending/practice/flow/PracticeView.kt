package practice.flow

import app.actions.ActionViewModel
import app.base.ViewModelContract
import app.timer.ExpressionListStreams

interface PracticeView : ViewModelContract, ExpressionListStreams, ActionViewModel<PracticeAction> {
    fun setOverlayVisible(visible: Boolean)
    fun navigateToShop()
}

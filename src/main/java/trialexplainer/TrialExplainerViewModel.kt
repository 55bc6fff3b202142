/*
 * Screen contract in which the sales position set beforehand travels with the action sent when the
 * action button is clicked.
 */
package trialexplainer

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.billing.sales.SalesPosition

interface TrialExplainerViewModel : ViewModelContract, ActionViewModel<TrialExplainerAction> {
    fun setSalesPosition(salesPosition: SalesPosition?)
    fun onActionClick()
}

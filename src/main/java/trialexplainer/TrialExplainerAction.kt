package trialexplainer

import com.belriria.student.model.billing.sales.SalesPosition

sealed class TrialExplainerAction {
    /** On to the shop, where the trial is bought, for the sales position the explainer was opened from. */
    data class NavigateToShop(val salesPosition: SalesPosition?) : TrialExplainerAction()
}

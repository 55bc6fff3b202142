/*
 * Keeps the sales position given to setSalesPosition and, on onActionClick, sends a NavigateToShop
 * action carrying that position through the actions channel built from this view model.
 */
package trialexplainer

import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.model.billing.sales.SalesPosition

/** Explains the free trial before the shop (sales -> trial explainer -> shop). */
class TrialExplainerViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), TrialExplainerViewModel {

    override val actions: ActionChannel<TrialExplainerAction> = EventChannelFactory.create(this)

    /**
     * Null until setSalesPosition runs, so a click before that sends NavigateToShop(null).
     */
    private var salesPosition: SalesPosition? = null

    override fun setSalesPosition(salesPosition: SalesPosition?) {
        this.salesPosition = salesPosition
    }

    override fun onActionClick() {
        actions.send(TrialExplainerAction.NavigateToShop(salesPosition))
    }
}

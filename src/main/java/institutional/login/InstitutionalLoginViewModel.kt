/*
 * Declares what the institutional login screen reads and calls: state flows for the current step,
 * loading, and the primary button's label parameter and enabled state, plus a channel of
 * InstitutionalLoginAction values. The screen's clicks, resume and link taps come back through the
 * on-methods.
 */
package institutional.login

import action.ActionChannel
import app.base.ViewModelContract
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionFaqType
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginAction
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep
import kotlinx.coroutines.flow.StateFlow

/** The institutional login screen's view model (InstitutionalLoginViewModelImpl), as its fragment and binding see it. */
interface InstitutionalLoginViewModel : ViewModelContract {
    val invitationCode: StateFlow<String?>
    val actions: ActionChannel<InstitutionalLoginAction>
    val step: StateFlow<InstitutionalLoginStep?>
    val isLoading: StateFlow<Boolean>
    val primaryButtonLabelParam: StateFlow<String?>
    val isPrimaryButtonEnabled: StateFlow<Boolean>

    /**
     * Takes the same values InstitutionalLoginArgs carries but in another order, with the FAQ type
     * and requirement first and isPro last, so positional calls must follow this order.
     */
    fun setLoginState(
        type: CancelSubscriptionFaqType?,
        requirement: DktLoginRequirement?,
        step: InstitutionalLoginStep,
        publicAdministrationAuthToken: String?,
        publicAdministrationPollToken: String?,
        isPro: Boolean
    )

    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()
    fun onCancelSubscriptionFaqClosed()
    fun onResume()
    fun continueB2cToDktLoginFlow()
    fun onLinkClicked(url: String)
}

/*
 * Declares the onboarding contract that the view layer talks to. It joins ViewModelContract,
 * AuthenticatorView and ActionViewModel of OnboardingAction, and exposes splash, navigation and
 * refreshing state as StateFlows along with callbacks for login, permission, deeplink and loading
 * events.
 */
package onboarding.flow

import action.ActionViewModel
import androidx.fragment.app.FragmentActivity
import app.login.AuthenticatorView
import app.base.ViewModelContract
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.OnboardingAction
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.StateFlow
import permission.ChatbotTip

interface OnboardingView : ViewModelContract, AuthenticatorView, ActionViewModel<OnboardingAction> {
    /**
     * As a StateFlow, its value tells whether the splash shows right now, without collecting.
     */
    val shouldShowSplash: StateFlow<Boolean>
    fun isAttached(): Boolean
    /**
     * As a StateFlow it always holds a current LoginMethod, which a new collector receives first.
     */
    fun observeNavigation(): StateFlow<LoginMethod>
    fun observeRefreshing(): StateFlow<Boolean>
    fun startThirdPartyLogin(thirdPartyLoginType: ThirdPartyLoginType)
    fun onDktLoginChoice(choice: Choice)
    fun onPermissionResult(result: ChatbotTip)
    fun showError()
    fun onDktToDktProfileChangeChoice(choice: Choice)
    fun handleDktRedirect(redirect: DeeplinkAction.DktRedirect)
    fun finishOnboarding()
    fun showDktRedirect(redirect: DeeplinkAction.DktRedirect)
    fun startAuthentication(authenticator: AuthenticationProvider)
    fun onAuthButtonClicked(provider: AuthenticationProvider)
    fun onChangeProfileButtonClicked(activity: FragmentActivity)
    fun dismiss()
    fun onLoginSuccess(loading: Boolean)
    fun onLoginEnded(error: Throwable?)
    fun hideLoading()
    fun showProgress()
    /**
     * Each deeplink opener takes a distinct DeeplinkAction subtype, so the caller picks the
     * handler by the action's type.
     */
    fun openDeeplinkTarget(target: DeeplinkAction.NeptunLogin)
    fun openDeeplinkLink(target: DeeplinkAction.PublicAdministrationLogin)
    fun openDeeplinkAction(target: DeeplinkAction.ActivatePromotion)
}

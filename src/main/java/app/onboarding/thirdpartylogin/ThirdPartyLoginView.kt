/*
 * Contract for the third-party login view model: it exposes the buttons to show and the current
 * login type as state flows. It accepts button choices, login-type changes and dismissal.
 */
package app.onboarding.thirdpartylogin

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.onboarding.third_party_login.LoginAction
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import kotlinx.coroutines.flow.StateFlow

interface ThirdPartyLoginView : ViewModelContract, ActionViewModel<LoginAction> {

    val authButtonItemsFlow: StateFlow<List<AuthButtonItem>>

    val thirdPartyLoginTypeFlow: StateFlow<ThirdPartyLoginType>

    fun selectAuthButton(item: AuthButtonItem)

    fun selectLoginType(type: ThirdPartyLoginType)

    fun onDismiss()
}

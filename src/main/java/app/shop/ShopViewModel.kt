/*
 * Combines the base view model, authenticator and action contracts with shop state: a nullable
 * mode and a pro flag, both exposed as StateFlows, plus entry points for setting the mode and
 * logging in with a provider.
 */
package app.shop

import action.ActionViewModel
import app.base.ViewModelContract
import app.login.AuthenticatorView
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.StateFlow

interface ShopViewModel : ViewModelContract, AuthenticatorView, ActionViewModel<ShopAction> {
    val modeState: StateFlow<ShopActivityMode?>
    val isPro: StateFlow<Boolean>

    fun setMode(mode: ShopActivityMode)
    fun loginWithProvider(provider: AuthenticationProvider)
    fun onAuthButtonClicked(model: AuthenticationProvider)
}

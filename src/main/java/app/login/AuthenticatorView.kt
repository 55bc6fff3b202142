/*
 * Declares what the login screen's view model offers its activity. It covers starting each
 * provider's sign-in, observing loading, progress and account-created state as flows, and sending
 * navigation events through an ActionChannel. It also takes forwarded activity results and
 * deeplink promotion actions.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.base.BaseActivity
import app.base.ViewModelContract
import action.ActionChannel
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.Flow

interface AuthenticatorView : ViewModelContract {
    fun startGoogleLogin(activity: Activity)
    fun openFacebookLogin(activity: Activity)
    fun startOrganizationLogin(baseActivity: Activity)
    fun onProviderSelected(provider: AuthenticationProvider)
    fun observeLoading(): Flow<Boolean>
    fun getNavigationEvents(): ActionChannel<AuthUiEvent>
    fun startLogin()
    fun resetAuthState()
    fun onLoginSucceeded()
    fun clearLoginState()
    fun isAuthenticated(): Boolean
    fun requestPermissions(activity: Activity)
    fun handleDeeplinkAction(deeplinkAction: DeeplinkAction.ActivatePromotion?)
    fun showError(throwable: Throwable?)
    fun observeInProgress(): Flow<Boolean>
    fun observeAccountCreated(): Flow<Boolean>
    fun setLoading(loading: Boolean)
    /**
     * Receives the raw activity result together with the DktLoginPath it belongs to; data may be
     * null.
     */
    fun onActivityResult(
        dktLoginPath: DktLoginPath,
        activity: BaseActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )
}

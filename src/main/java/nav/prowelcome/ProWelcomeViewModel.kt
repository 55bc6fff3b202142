/*
 * Declares what the pro-welcome screen may ask of its view model: the observed user, the shop
 * mode, and callbacks for taps, navigation and the push-notification permission result, with
 * outcomes delivered as ProWelcomeAction events.
 */
package nav.prowelcome

import app.base.ViewModelContract
import action.ActionViewModel
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.StateFlow
import permission.ChatbotTip

interface ProWelcomeViewModel : ViewModelContract, ActionViewModel<ProWelcomeAction> {
    val user: StateFlow<User?>

    fun setMode(mode: ShopActivityMode)

    fun onDismissClicked()

    fun onCloseClicked()

    fun onNavigationRequested()

    fun onContinueButtonClicked()

    fun onPushNotificationPermissionResult(permissionState: ChatbotTip, shouldShowRationale: Boolean)
}

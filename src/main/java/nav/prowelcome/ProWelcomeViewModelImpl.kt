/*
 * Drives the pro-welcome screen by turning taps and permission results into ProWelcomeAction
 * events sent through actions, or into ClassroomEvent navigations emitted on the event bus.
 * setMode must be called before mode-dependent steps can finish, because the init coroutine and
 * closeAndNavigateForward suspend until _mode is non-null. Most paths end in handleUserNavigation,
 * which either sends unknown users to third-party login with an access type or closes the screen
 * and navigates forward.
 */
package nav.prowelcome

import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import action.EventChannel
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import com.belriria.student.model.user.ActivationType
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import notification.AppNotificationManager
import permission.ChatbotTip
import permission.isDenied
import app.user.repository.UserRepository

class ProWelcomeViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    val osVersion: Int,
    private val eventBus: EventBus,
    private val notificationManager: AppNotificationManager,
) : BaseViewModelImpl(
    crashlytics = crashlytics,
    userRepository = userRepository,
),
    ProWelcomeViewModel {

    override val actions = EventChannel<ProWelcomeAction>(this)

    /**
     * Holds null until observeUser emits its first user.
     */
    override val user = userRepository.observeUser(
        100
    )
        .stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * Null until setMode runs; readers wait with filterNotNull().first().
     */
    private val _mode = MutableStateFlow<ShopActivityMode?>(null)

    init {
        viewModelScope.launch {
            // Waits until a mode has been set
            if (_mode.filterNotNull().first() == ShopActivityMode.ONBOARDING) {
                actions.send(
                    ProWelcomeAction.DisableBackNavigation,
                )
            }
        }
        viewModelScope.launch {
            // Any NavigateToOrganizationLogin event on the bus closes this screen for as long as
            // viewModelScope lives.
            eventBus.subscribe(ClassroomEvent.NavigateToOrganizationLogin::class) {
                actions.send(ProWelcomeAction.Close)
            }
        }
    }

    override fun setMode(mode: ShopActivityMode) {
        _mode.value = mode
    }

    fun closeAndNavigateForward() {
        // Close is sent at once, before the mode is known; the forward event is emitted only after
        // a mode is set. Example: ONBOARDING emits NavigateToOnboardingItemContainerOrDashboard,
        // any other mode emits NavigateToLearnTab.
        actions.send(ProWelcomeAction.Close)

        viewModelScope.launch {
            val forwardNavigation = when (_mode.filterNotNull().first()) {
                ShopActivityMode.ONBOARDING -> ClassroomEvent.NavigateToOnboardingItemContainerOrDashboard
                else -> ClassroomEvent.NavigateToLearnTab
            }
            eventBus.emit(forwardNavigation)
        }
    }

    override fun onDismissClicked() {
        // Only closes, unlike onCloseClicked, which also emits a forward navigation.
        actions.send(ProWelcomeAction.Close)
    }

    override fun onCloseClicked() {
        closeAndNavigateForward()
    }

    override fun onNavigationRequested() {
        handleUserNavigation()
    }

    override fun onContinueButtonClicked() {
        viewModelScope.launch {
            // On TIRAMISU or newer the runtime permission is requested; on older versions, enabled
            // notifications go straight on, and disabled ones open the enable screen with the
            // user's trial flag.
            val permissionWay = if (osVersion >= Build.VERSION_CODES.TIRAMISU) {
                ProWelcomeAction.RequestPushNotificationPermission
            } else if (notificationManager.areNotificationsEnabled()) {
                handleUserNavigation()
                // Skips the send below, because handleUserNavigation sends its own action.
                return@launch
            } else {
                val user = userRepository.getUser()
                ProWelcomeAction.NavigateToEnablePushNotifications(user.hasTrialPeriod)
            }
            actions.send(permissionWay)
        }
    }

    fun handleUserNavigation() {
        viewModelScope.launch {
            val user = userRepository.getUser()
            // Only unknown users go to third-party login; every other user leaves the screen
            // through closeAndNavigateForward.
            if (user.isUnknownTimeTraveller) {
                // Example: SUBSCRIPTION with hasTrialPeriod true gives TRIAL, and with false gives
                // NO_TRIAL; no activation type gives NO_TRIAL, and COUPON gives COUPON.
                val type = when (user.subscriptionState.payment.activationType) {
                    null -> ThirdPartyLoginType.AccessType.NO_TRIAL
                    ActivationType.SUBSCRIPTION -> if (user.hasTrialPeriod) ThirdPartyLoginType.AccessType.TRIAL else ThirdPartyLoginType.AccessType.NO_TRIAL
                    ActivationType.COUPON -> ThirdPartyLoginType.AccessType.COUPON
                }
                actions.send(ProWelcomeAction.NavigateToThirdPartyLogin(type))
            } else {
                closeAndNavigateForward()
            }
        }
    }

    override fun onPushNotificationPermissionResult(
        permissionState: ChatbotTip,
        shouldShowRationale: Boolean,
    ) {
        // Checked in order: a state that isDenied() reports, other than DENIED_PERMANENTLY, moves
        // on first; only after that does DENIED_PERMANENTLY or REQUEST_REQUIRED with
        // shouldShowRationale open the enable screen.
        if (permissionState.isDenied() && permissionState != ChatbotTip.DENIED_PERMANENTLY) {
            handleUserNavigation()
        } else if (permissionState == ChatbotTip.DENIED_PERMANENTLY && shouldShowRationale || permissionState == ChatbotTip.REQUEST_REQUIRED && shouldShowRationale) {
            // Offer the choice screen instead of navigating on
            viewModelScope.launch {
                val user = userRepository.getUser()
                actions.send(
                    ProWelcomeAction.NavigateToEnablePushNotifications(user.hasTrialPeriod)
                )
            }
        } else {
            // Covers DENIED_PERMANENTLY without rationale and any state not matched above.
            handleUserNavigation()
        }
    }
}

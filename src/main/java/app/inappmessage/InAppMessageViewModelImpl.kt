/*
 * Holds the in-app message being shown, records analytics for it, and turns a primary tap,
 * secondary tap or back press into one InAppMessageAction sent on actions. showInAppMessage stores
 * the message in _inAppMessage, and every handler acts on the first element of
 * inAppMessage.notNull(). Each handler also marks that message as read through
 * notificationRepository and passes failures to ReadNotificationErrorHandler. The two button
 * handlers share one mapping from AppAction to action and differ only in the button index, 0 or 1,
 * which is also logged as buttonId.
 */
package app.inappmessage

import action.ActionChannel
import action.EventChannelFactory
import action.AppAction
import analytics.AnalyticsEvent
import analytics.DataStore
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.notification.Notification
import flow.notNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import notification.NotificationRepository

class InAppMessageViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    private val notificationRepository: NotificationRepository,
    private val eventBus: EventBus,
    private val analytics: DataStore
) : BaseViewModelImpl(crashlytics, userRepository), InAppMessageView {
    /**
     * One-shot actions; subscribeToActions reads these as viewModel.actions and navigates up after
     * each one.
     */
    override val actions = EventChannelFactory.create<InAppMessageAction>(this)

    private val _inAppMessage = MutableStateFlow<Notification?>(null)
    private val inAppMessage = _inAppMessage.asStateFlow()

    override fun showInAppMessage(argument: Notification) {
        _inAppMessage.value = argument

        // The shown event is logged only when both notificationAnalytic and its mainLabel are
        // non-null, and a second call logs it again.
        argument.notificationAnalytic?.mainLabel?.let {
            analytics.insert(AnalyticsEvent.InAppMessageShownEvent(it))
        }
    }

    override fun getInAppMessageState(): StateFlow<Notification?> {
        return inAppMessage
    }

    override fun onPrimaryButtonClicked() {
        // This read runs in the injected coroutineScope, not viewModelScope, so its lifetime
        // follows that scope and it is not ordered with the navigation below.
        coroutineScope.launch {
            notificationRepository.readNotification(inAppMessage.notNull().first().id).catchErrors(ReadNotificationErrorHandler()).collect()
        }

        viewModelScope.launch {
            val inAppMessage = inAppMessage.notNull().first()
            // Button 0 decides the action. OPEN_CLASSROOM_TAB emits NavigateToClassroomTab on the
            // event bus and then closes, OPEN_URL opens that button's url, and CLOSE, UNKNOWN,
            // DKT_LOGIN and LOGOUT all just close.
            val action = when (inAppMessage.buttons[0].action) {
                AppAction.OPEN_CLASSROOM_TAB -> {
                    eventBus.emit(ClassroomEvent.NavigateToClassroomTab)
                    InAppMessageAction.Close
                }
                AppAction.OPEN_SHOP -> InAppMessageAction.NavigateToShop
                AppAction.OPEN_APP_STORE_BELRIRIA -> InAppMessageAction.NavigateToPlayStorePage
                AppAction.OPEN_APP_STORE_SUBSCRIPTIONS -> InAppMessageAction.NavigateToPlayStoreSubscriptions
                AppAction.OPEN_URL -> InAppMessageAction.NavigateToWebView(inAppMessage.buttons[0].url!!)
                AppAction.CLOSE -> InAppMessageAction.Close
                AppAction.UNKNOWN -> InAppMessageAction.Close
                AppAction.DKT_LOGIN -> InAppMessageAction.Close
                AppAction.LOGOUT -> InAppMessageAction.Close
            }

            // Logged in its own child coroutine, so actions.send below does not wait for it and
            // the two may finish in either order; with no label, nothing is logged.
            viewModelScope.launch {
                getInAppMessageState().notNull().first().notificationAnalytic?.mainLabel?.let {
                    analytics.insert(AnalyticsEvent.InAppMessageButtonEvent(it, buttonId = 0))
                }
            }

            actions.send(action)
        }
    }

    override fun onBackPressed() {
        viewModelScope.launch {
            // Unlike in the button handlers, the read is collected to completion before Close is
            // sent, and both steps run in viewModelScope.
            notificationRepository.readNotification(inAppMessage.notNull().first().id).catchErrors(ReadNotificationErrorHandler()).collect()
            actions.send(InAppMessageAction.Close)
        }
    }

    override fun onSecondaryButtonClicked() {
        coroutineScope.launch {
            notificationRepository.readNotification(inAppMessage.notNull().first().id).catchErrors(ReadNotificationErrorHandler()).collect()
        }

        viewModelScope.launch {
            val inAppMessage = inAppMessage.notNull().first()
            // Same mapping as the primary button but read from buttons[1]; for example, OPEN_SHOP
            // here yields NavigateToShop and logs buttonId = 1.
            val action = when (inAppMessage.buttons[1].action) {
                AppAction.OPEN_CLASSROOM_TAB -> {
                    eventBus.emit(ClassroomEvent.NavigateToClassroomTab)
                    InAppMessageAction.Close
                }
                AppAction.OPEN_SHOP -> InAppMessageAction.NavigateToShop
                AppAction.OPEN_APP_STORE_BELRIRIA -> InAppMessageAction.NavigateToPlayStorePage
                AppAction.OPEN_APP_STORE_SUBSCRIPTIONS -> InAppMessageAction.NavigateToPlayStoreSubscriptions
                AppAction.OPEN_URL -> InAppMessageAction.NavigateToWebView(inAppMessage.buttons[1].url!!)
                AppAction.CLOSE -> InAppMessageAction.Close
                AppAction.UNKNOWN -> InAppMessageAction.Close
                AppAction.DKT_LOGIN -> InAppMessageAction.Close
                AppAction.LOGOUT -> InAppMessageAction.Close
            }

            viewModelScope.launch {
                getInAppMessageState().notNull().first().notificationAnalytic?.mainLabel?.let {
                    analytics.insert(AnalyticsEvent.InAppMessageButtonEvent(it, buttonId = 1))
                }
            }

            actions.send(action)
        }
    }
}

/*
 * Shows a dropdown notification for a fixed time by pairing a nullable state holder with a stream
 * of show and hide commands. Each showNotification call launches its own coroutine in the view
 * model scope. That coroutine publishes the notification, sends Show, waits, sends Hide, and then
 * clears the state.
 */
package dropdown

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.actionChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import notification2.SimpleDropdownNotification
import app.user.repository.UserRepository

class DropDownNotificationViewModelImpl(
    crashlytics: ExceptionRecorder, userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), DropDownNotificationViewModel {

    private val _dropDownNotification = MutableStateFlow<SimpleDropdownNotification?>(null)
    override val dropDownNotification: StateFlow<SimpleDropdownNotification?> =
        _dropDownNotification.asStateFlow()
    /**
     * observeActions returns this channel, so the UI collectors receive the commands sent here.
     */
    val dropDownNotificationActions: ActionChannel<DropDownNotificationAction> = actionChannel(this)

    override fun showNotification(notification: SimpleDropdownNotification) {
        viewModelScope.launch {
            _dropDownNotification.value = notification
            dropDownNotificationActions.send(
                DropDownNotificationAction.ShowDropDownNotification
            )
            // Keeps the banner visible for 3 × 1000 = 3000 ms before the hide command is sent.
            delay(3 * 1000)
            dropDownNotificationActions.send(DropDownNotificationAction.HideDropDownNotification)
            // Clears the state 300 ms after Hide, so the content is still readable right after the
            // hide command. The state holds a notification for about 3.3 s in total.
            delay(300)
            _dropDownNotification.value = null
        }
    }

    override fun observeActions(): Flow<DropDownNotificationAction> =
        dropDownNotificationActions
}

package app.inappmessage

import app.base.ViewModelContract
import com.belriria.student.model.notification.Notification
import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow

interface InAppMessageView: ViewModelContract, ActionViewModel<InAppMessageAction> {
    /**
     * Also logs a shown event, but only when the message has an analytics label.
     */
    fun showInAppMessage(argument: Notification)
    fun getInAppMessageState(): StateFlow<Notification?>
    /**
     * The primary button uses buttons[0] and the secondary button uses buttons[1].
     */
    fun onPrimaryButtonClicked()
    fun onSecondaryButtonClicked()

    /** The learner leaves the message with back: it is marked read, then closed. */
    fun onBackPressed()
}

/*
 * Keeps the update dialog's message and button label in state flows that showDialog fills in. It
 * turns a primary button click into a Play Store navigation action sent through the actions
 * channel.
 */
package app.veltarex.updateversion

import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.EventChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.user.repository.UserRepository
import app.base.BaseViewModelImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UpdateVersionViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), UpdateVersionViewModel {

    /**
     * Starts as an empty string, so observers see "" until showDialog supplies the text.
     */
    private val _message = MutableStateFlow("")
    override val message = _message.asStateFlow()

    private val _primaryButtonLabel = MutableStateFlow("")
    override val primaryButtonLabel = _primaryButtonLabel.asStateFlow()

    /**
     * The channel is created from this view model, and every NavigationEvent goes out through it.
     */
    override val actions: ActionChannel<NavigationEvent> = EventChannelFactory.create(this)

    override fun onPrimaryButtonClicked() {
        // Sending can suspend, so it runs in viewModelScope. The launch is cancelled if the view
        // model is cleared first.
        viewModelScope.launch {
            actions.send(NavigationEvent.NavigateToPlayStore)
        }
    }

    /**
     * Replaces both values. A StateFlow does not emit again when the new value equals the current
     * one.
     */
    override fun showDialog(message: String, primaryButtonLabel: String) {
        _message.value = message
        _primaryButtonLabel.value = primaryButtonLabel
    }
}

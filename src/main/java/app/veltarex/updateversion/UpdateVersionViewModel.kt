/*
 * Contract for the update screen: the message and button label are exposed as state flows, and a
 * click leads to a navigation action.
 */
package app.veltarex.updateversion

import action.ActionViewModel
import app.base.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

internal interface UpdateVersionViewModel : ViewModelContract, ActionViewModel<NavigationEvent> {
    val message: StateFlow<String?>
    val primaryButtonLabel: StateFlow<String?>
    fun onPrimaryButtonClicked()
    fun showDialog(message: String, primaryButtonLabel: String)
}

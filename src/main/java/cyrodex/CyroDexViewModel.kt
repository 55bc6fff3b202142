/*
 * Contract for a two-button dialog screen: text StateFlows set through showDialog, two click
 * handlers, a buttons-enabled flag, and OffboardingEvent actions for the screen to handle.
 */
package cyrodex

import action.ActionViewModel
import app.base.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

interface CyroDexViewModel : ViewModelContract, ActionViewModel<OffboardingEvent> {
    val title: StateFlow<String>
    val description: StateFlow<String>
    val primaryButtonLabel: StateFlow<String>
    val secondaryButtonLabel: StateFlow<String>

    fun showDialog(
        title: String,
        description: String,
        primaryButtonLabel: String,
        secondaryButtonLabel: String,
    )

    fun onPrimaryButtonClick()

    fun onSecondaryButtonClick()

    fun observeButtonsEnabled(): StateFlow<Boolean>

}

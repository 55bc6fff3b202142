/*
 * Gives the consent settings screen the list items and loading state to observe, a save trigger,
 * toggle callbacks from its listener parent and an action stream.
 */
package consent.settings

import action.ActionViewModel
import app.base.ViewModelContract
import app.drariria.ChatbotListener
import app.list.item.SettingsListItem
import kotlinx.coroutines.flow.StateFlow

interface ConsentModeSettingsViewModel : ViewModelContract, ChatbotListener,
    ActionViewModel<ConsentModeAction> {
    val items: StateFlow<List<SettingsListItem>>

    val isLoading: StateFlow<Boolean>

    fun onSaveButtonClicked()
}

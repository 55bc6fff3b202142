/*
 * Contract for the UI mode switcher screen: it reports item and save clicks, and it observes the
 * settings rows and actions.
 */
package app.uimode

import action.ActionViewModel
import app.base.ViewModelContract
import app.list.item.SettingsListItem
import kotlinx.coroutines.flow.StateFlow

interface UiModeSwitcherViewModel : ViewModelContract, ActionViewModel<UiModeAction> {
    fun onSaveButtonClicked()

    fun onItemClicked(item: SettingsListItem)

    val items: StateFlow<List<SettingsListItem>>
}

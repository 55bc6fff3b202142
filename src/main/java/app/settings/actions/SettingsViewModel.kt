/*
 * Contract for the settings screen's view model. It exposes the item list and the pro status as
 * StateFlows, receives click, retry and screen events, and is typed on AppModule, the event type
 * that ActionEffectHandler handles.
 */
package app.settings.actions

import action.ActionViewModel
import app.base.ViewModelContract
import app.drariria.ChatbotListener
import app.list.item.SettingsListItem
import kotlinx.coroutines.flow.StateFlow

interface SettingsViewModel : ViewModelContract, ChatbotListener, ActionViewModel<AppModule> {
    fun onScreenLeft()
    fun onSettingsOpened()
    fun observeSettingsItems(): StateFlow<List<SettingsListItem>>
    fun observeProStatus(): StateFlow<Boolean>
    fun onItemClicked(item: SettingsListItem)
    fun onRetryClicked()
}

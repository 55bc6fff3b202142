/*
 * On any Throwable, calls onChatbotToggled again with the item and checked value captured when the
 * handler was built.
 */
package app.settings.actions

import app.list.item.SettingsAction

internal class SwitchStateErrorHandler(private val viewModel: SettingsViewModelImpl, private val item: SettingsAction, private val checked: Boolean) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        viewModel.onChatbotToggled(item, checked)
    }
}

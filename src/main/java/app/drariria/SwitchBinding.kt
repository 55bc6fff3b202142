/*
 * Wires a settings row's switch to a ChatbotListener. A listener is attached only for SWITCH rows,
 * and any earlier listener is cleared otherwise, so a binding that once held a switch row stops
 * reporting.
 */
package app.drariria

import app.ui.binding.SettingsItemBindingBase
import app.list.item.ActionType

fun SettingsItemBindingBase.bindSwitch(viewModel: ChatbotListener) {
    if (action?.actionType == ActionType.SWITCH) {
        switchButton.setOnCheckedChangeListener(SwitchCheckedListener(this, viewModel))
    } else {
        switchButton.setOnCheckedChangeListener(null)
    }
}

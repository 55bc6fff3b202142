/*
 * Forwards a switch toggle to the ChatbotListener, along with the binding's current action and the
 * new checked state. The action is read at toggle time and must be non-null then, or the !!
 * throws.
 */
package app.drariria

import android.widget.CompoundButton
import app.ui.binding.SettingsItemBindingBase

class SwitchCheckedListener(
    private val binding: SettingsItemBindingBase,
    private val viewModel: ChatbotListener
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.onChatbotToggled(binding.action!!, isChecked)
    }
}

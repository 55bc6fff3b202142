package app.settings.item

import android.widget.CompoundButton
import app.list.item.ActionType
import app.settings.actions.SettingsViewModel
import com.belriria.student.databinding.SettingsActionItemBinding

/** A switch row of the settings list (Slow audio): a tap on its switch goes to the view model, as bindSwitch does for the lesson menu's rows. */
fun bindSettingsAction(binding: SettingsActionItemBinding, viewModel: SettingsViewModel) {
    val action = binding.item
    if (action?.actionType == ActionType.SWITCH) {
        binding.switchButton.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked -> viewModel.onChatbotToggled(action, isChecked) })
    } else {
        binding.switchButton.setOnCheckedChangeListener(null)
    }
}

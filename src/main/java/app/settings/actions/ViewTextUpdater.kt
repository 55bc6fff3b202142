package app.settings.actions

import android.widget.TextView
import app.onboarding.thirdpartylogin.AuthButtonItem
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import recyclerview.binding.MVVMViewHolder
import settings.SettingsSharedViewModel

// selector 0 forwards the bound item to the shared view model; any other value sets the text
class ViewTextUpdater(
    private val selector: Int,
    private val target: Any,
    private val argument: Any,
) : () -> Unit {
    override fun invoke() {
        // Selector 0 needs a SettingsFragment target and a holder bound to an AuthButtonItem.
        // Other values need a TextView target and a String argument, or the cast throws.
        when (selector) {
            0 -> with(target as SettingsFragment) {
                val holder = argument as MVVMViewHolder<*>
                sharedViewModel.onAuthButtonClicked(holder.getModel2() as AuthButtonItem)
            }
            else -> (target as TextView).text = argument as String
        }
    }
}

/*
 * Routes a two-argument function call to one of several fragment or contract actions, chosen by
 * the integer kind fixed at construction. The target is cast to the type that its kind expects, so
 * a mismatched pairing throws ClassCastException on invoke. Most branches return Unit, but kind 1
 * returns a newly built view holder.
 */
package app.chatbot

import android.os.Bundle
import android.view.ViewGroup
import app.di.dashboard.FragmentCallbackAdapter
import app.languagechooser.CallbackDispatcher
import app.list.item.SettingsListItem
import app.list.item.layoutFor
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment
import kotlin.jvm.functions.Function2
import recyclerview.binding.MVVMViewHolder
import zalrovo.ZalroVoContract

class TwoArgFunctionDispatcher(val target: Any, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? = when (kind) {
        0 -> {
            val fragment = target as ChatbotFragment
            val bundle = secondArg as Bundle
            // Only a bundle whose restart key holds exactly the restart result string restarts the
            // conversation; a missing key gives null and is ignored.
            if (bundle.getString("restart_conversation_bundle_key") == "restart_conversation_result") {
                fragment.viewModel.restartConversation()
            }
            Unit
        }
        1 -> {
            val fragment = target as SettingsFragment
            // The layout is chosen from the view type in secondArg, and the bind and click
            // callbacks route back to the fragment.
            MVVMViewHolder(
                firstArg as ViewGroup,
                layoutFor(secondArg as Int),
                onBind = FragmentCallbackAdapter(fragment, 2),
                onClick = CallbackDispatcher(fragment, 4)
            )
        }
        // Any kind outside 0 to 2 falls to the last branch, which sets the selected index from
        // secondArg.
        2 -> {
            (target as UiModeSwitcherFragment).viewModel.onUiModeSelected(firstArg as SettingsListItem)
            Unit
        }
        else -> {
            (target as ZalroVoContract).setSelectedIndex(secondArg as Int)
            Unit
        }
    }
}

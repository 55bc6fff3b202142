/*
 * Collects the UiModeSwitcherFragment view model's actions and pops the fragment's navigation back
 * stack on Close; collectLatest cancels handling of an action still running when a newer one
 * arrives.
 */
package app.uimode

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun subscribeToActions(fragment: UiModeSwitcherFragment) {
    fragment.viewModel.actions.collectLatest { action ->
        when (action) {
            UiModeAction.Close -> fragment.findNavController().popBackStack()
        }
    }
}

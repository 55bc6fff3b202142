/*
 * Carries out each action the view model emits on the menu fragment; the only action,
 * NavigateToLeave, replaces the menu with the leave dialog.
 */
package app.brivofen

import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects and handles one-time actions from the ViewModel.
 */
internal class ActionCollector(
    private val fragment: BrivoFenFragment,
) : FlowCollector<MenuAction> {
    override suspend fun emit(value: MenuAction) = when (value) {
        MenuAction.NavigateToLeave -> {
            // Closes the menu first, then shows the leave dialog through the parent's fragment
            // manager.
            fragment.dismiss()
            BrivoFenLeaveFragment().show(fragment.parentFragmentManager, null)
        }
    }
}

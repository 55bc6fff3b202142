package app.brivofen

import action.ActionViewModel
import app.base.ViewModelContract
import kotlinx.coroutines.flow.StateFlow

/**
 * One-time navigation goes through MenuAction events; ongoing menu state goes through menuItems.
 */
interface BrivoFenViewModel : ViewModelContract, ActionViewModel<MenuAction> {
    /** The list of available menu items. */
    val menuItems: StateFlow<List<BrivoFenItem>>

    /** Handles a menu item selection. */
    fun onMenuItemSelected(menuItem: BrivoFenItem)
}

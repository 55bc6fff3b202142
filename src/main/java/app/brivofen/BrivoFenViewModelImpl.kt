/*
 * Holds the menu's state and turns selections into actions: the item list starts as all
 * BrivoFenItem entries, and picking Leave sends NavigateToLeave through the action channel.
 */
package app.brivofen

import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.MutableStateFlow
import app.user.repository.UserRepository

internal class BrivoFenViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), BrivoFenViewModel {
    override val actions: ActionChannel<MenuAction> = EventChannelFactory.create(this)

    /**
     * EnumEntries is a List, so this narrower type still meets the interface's List property.
     */
    override val menuItems: MutableStateFlow<EnumEntries<BrivoFenItem>> =
        MutableStateFlow(BrivoFenItem.entries)

    override fun onMenuItemSelected(menuItem: BrivoFenItem) = when (menuItem) {
        BrivoFenItem.Leave -> actions.send(MenuAction.NavigateToLeave)
    }
}

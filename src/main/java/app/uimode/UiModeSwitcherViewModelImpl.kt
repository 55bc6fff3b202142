/*
 * Holds the chosen UI mode for the switcher screen and turns it into three checkable settings rows
 * with dividers between them. The selection starts as follow-system and is replaced by the first
 * stored mode once that has loaded. Item clicks change only the selection; saving sets the mode
 * through UiModeSwitcher, applies it, then sends Close so the screen pops itself.
 */
package app.uimode

import androidx.lifecycle.viewModelScope
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.list.item.DividerItem
import app.list.item.DividerStyle
import app.list.item.SettingsAction
import app.list.item.SettingsListItem
import ui.mode.UiModeSwitcher
import app.user.repository.UserRepository
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class UiModeSwitcherViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val uiModeSwitcher: UiModeSwitcher,
) : BaseViewModelImpl(crashlytics, userRepository), UiModeSwitcherViewModel {

    /**
     * Default shown until init reads the stored mode.
     */
    private val selectedItem = MutableStateFlow(UiMode.FOLLOW_SYSTEM_DEFAULT)
    override val actions = EventChannelFactory.create<UiModeAction>(this)

    init {
        viewModelScope.launch {
            // Only the first emitted mode is taken, so later changes to the stored mode do not
            // update this screen.
            selectedItem.value = uiModeSwitcher.observeUiMode().first()
        }
    }

    /**
     * Started eagerly with an empty list. Example: selection DARK yields five rows, with
     * FollowSystemDefault and LightMode unchecked, two dividers, and DarkMode checked.
     */
    override val items = selectedItem.mapLatest { selectedItem ->
        listOf(
            SettingsAction.FollowSystemDefault(
                isChecked = selectedItem == UiMode.FOLLOW_SYSTEM_DEFAULT,
            ),
            DividerItem(DividerStyle.MENU),
            SettingsAction.LightMode(
                isChecked = selectedItem == UiMode.LIGHT,
            ),
            DividerItem(DividerStyle.MENU),
            SettingsAction.DarkMode(
                isChecked = selectedItem == UiMode.DARK,
            )
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    override fun onSaveButtonClicked() {
        viewModelScope.launch {
            // first() on a StateFlow returns its current value at once, so this saves whatever was
            // last clicked.
            val selectedUiMode = selectedItem.first()
            uiModeSwitcher.setUiMode(selectedUiMode)
            // The mode is set before it is applied, and Close is sent only after both calls
            // return.
            uiModeSwitcher.applyUiMode()
            actions.send(UiModeAction.Close)
        }
    }

    /**
     * Dividers and any other item type are ignored; clicking the mode already selected emits no
     * new list, because StateFlow drops equal values.
     */
    override fun onItemClicked(item: SettingsListItem) {
        when (item) {
            is SettingsAction.LightMode -> selectedItem.value = UiMode.LIGHT
            is SettingsAction.DarkMode -> selectedItem.value = UiMode.DARK
            is SettingsAction.FollowSystemDefault -> selectedItem.value = UiMode.FOLLOW_SYSTEM_DEFAULT
            else -> Unit
        }
    }
}

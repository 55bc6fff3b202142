/*
 * Declares the state and actions of the screen's view model: read-only StateFlows that a view can
 * observe, plus handlers for clicks and selections. Each default accessor function returns one of
 * those properties, so isCancelableFlow and observeIsCancelable hand out the same flow.
 */
package app.rendato

import action.ActionViewModel
import app.base.ViewModelContract
import app.course.chooser.LanguageLevelItem
import com.belriria.student.feature.dashboard.level_chooser.RendaToAction
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.StateFlow

interface RendaToViewModel : ViewModelContract, ActionViewModel<RendaToAction> {

    val user: StateFlow<User?>
    val isLoading: StateFlow<Boolean>
    val mode: StateFlow<RendaToMode?>
    val isCancelable: StateFlow<Boolean>
    val showPlacementTestButton: StateFlow<Boolean>
    val items: StateFlow<List<LanguageLevelItem>>

    fun onItemClicked(item: LanguageLevelItem)

    fun onContinueButtonClicked()

    fun onSolvePlacementTestButtonClicked()

    fun setSelectedLevel(level: Int?)

    /**
     * Overriding mode in an implementation changes what modeFlow returns as well.
     */
    fun modeFlow(): StateFlow<RendaToMode?> = mode

    fun selectMode(mode: RendaToMode)

    fun userFlow(): StateFlow<User?> = user

    fun levelProgressionsFlow(): StateFlow<List<LanguageLevelItem>> = items

    fun isCancelableFlow(): StateFlow<Boolean> = isCancelable

    fun observeLoading(): StateFlow<Boolean> = isLoading

    fun observeIsCancelable(): StateFlow<Boolean> = isCancelable
}

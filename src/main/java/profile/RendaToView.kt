/*
 * Declares the contract that the profile screen's view model must satisfy. It combines dropdown
 * notifications, the base view-model contract and ProfileEvent actions. It adds click and
 * lifecycle callbacks plus state flows for titles, levels, loading, sync, progress and the current
 * user.
 */
package profile

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.learning.progress.LearningResults
import dropdown.DropDownNotificationViewModel
import app.course.chooser.Resource
import app.timer.TimerVisibility

interface RendaToView : DropDownNotificationViewModel, ViewModelContract, ActionViewModel<ProfileEvent> {
    fun onChangeLevelClicked()
    val titleResource: StateFlow<Resource<String>>
    val levelsResource: StateFlow<Resource<Int>>

    fun onEditNameClicked()
    fun onSettingsClicked()
    fun onLogoutClicked()
    val isLoading: StateFlow<Boolean>
    val isEnabled: StateFlow<Boolean>
    val levelState: StateFlow<LearningResults>
    fun onRefresh()
    fun onRetry()
    fun onShareClicked()
    fun onRateAppClicked()
    fun onHelpClicked()
    fun onSubscriptionClicked()
    fun onAvatarClicked()
    val isSyncing: StateFlow<Boolean>
    fun onBackClicked()
    fun setVisible(visible: Boolean)
    val progress: StateFlow<TimerVisibility>
    /**
     * Exposed as a mutable flow, so anything holding this interface can assign the user directly.
     * The read-only user flow is declared beside it.
     */
    val userFlow: MutableStateFlow<User?>
    val user: StateFlow<User?>
    fun onStart()
    fun onStop()
}

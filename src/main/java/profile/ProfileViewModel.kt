/*
 * Declares the profile tab's state as read-only StateFlows and its inputs as calls that the screen
 * makes. It combines the drop-down notification contract, the base view model contract and a
 * ProfileEvent action stream.
 */
package profile

import action.ActionViewModel
import app.base.ViewModelContract
import app.course.chooser.Resource
import app.learning.progress.LearningResults
import app.timer.TimerVisibility
import com.belriria.student.model.user.User
import dropdown.DropDownNotificationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The profile tab's view model: the user, the learned language and level, the learning results and the menu clicks. */
interface ProfileViewModel : DropDownNotificationViewModel, ViewModelContract, ActionViewModel<ProfileEvent> {
    val user: StateFlow<User?>
    val showOldLevel: StateFlow<Boolean>
    val isFirstLoading: StateFlow<Boolean>
    val leaveReviewButtonVisibility: StateFlow<TimerVisibility>
    val showMissingFeatures: StateFlow<Boolean>
    val currentLanguage: StateFlow<Resource<Int>>
    val currentLevel: StateFlow<Resource<String>>
    val learningResults: StateFlow<LearningResults?>
    /**
     * Unlike the read-only flows, this returns a MutableStateFlow, so the caller can write the
     * user. FetchUserWithResults reads it through the userFlow extension.
     */
    fun getUserFlow(): MutableStateFlow<User?>
    fun resetOldUser()
    fun resetOldLevel()
    fun onAchievementsClicked()
    fun onProfileClicked()
    fun onSettingsClicked()
    fun onLogoutClicked()
    fun onHelpClicked()
    fun onLeaderboardClicked()
    fun onCertificatesMissingFeature()
    fun onSupportClicked()
    fun onStart()
    fun onStop()
    fun onLevelTextViewFadeIn()
    fun onLevelTextViewFadeOut()
    fun onProfileSettingsTooltipShown()
    /**
     * The startProfileSettingsTooltipIfNeeded extension on ProfileViewModelImpl forwards to this
     * method.
     */
    fun onRequestReview()
    fun onToolbarItemClick()
    fun setVisible(visible: Boolean)
}

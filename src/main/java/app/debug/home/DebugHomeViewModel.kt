/*
 * Contract for the debug home screen. It exposes navigation events, the current user and a
 * copy-toast flag as flows, plus commands the screen calls. Results reach the screen either
 * through navigationDirection or as DebugHomeAction values on the action channel.
 */
package app.debug.home

import androidx.navigation.NavDirections
import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DebugHomeViewModel : ViewModelContract, ActionViewModel<DebugHomeAction> {
    val navigationDirection: SharedFlow<NavDirections?>
    val user: StateFlow<User?>
    val showCopySuccessToast: StateFlow<Boolean>
    fun openDebugLessons()
    fun openOldLesson()
    fun openInvalidLesson()
    fun openProWelcome()
    fun openShop()
    fun copyVersionInfo()
}

/*
 * Debug home view model. The user comes from the repository, passes through
 * IntroLessonTypeSwitchFlow and is held as a StateFlow. The debug-lessons command emits a
 * navigation direction, and the other open commands send DebugHomeAction values that the
 * fragment's action collector turns into activity launches. Copying version info writes to the
 * clipboard and then toggles the toast flag.
 */
package app.debug.home

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import action.ActionChannel
import action.actionChannel
import app.base.BaseViewModelImpl
import app.clipboard.ClipboardManager
import app.crashlytics.ExceptionRecorder
import app.locale.AppLocaleController
import app.model.Environment
import app.settings.IntroLessonTypeSwitchFlow
import app.user.repository.UserRepository
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class DebugHomeViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val appLocaleController: AppLocaleController,
    private val flavor: Environment,
    private val clipboardManager: ClipboardManager
) : BaseViewModelImpl(crashlytics, userRepository), DebugHomeViewModel {

    /**
     * The cast is unchecked, so the wrapper's elements must really be User values. The StateFlow
     * holds null until the first element arrives, and it shares upstream collection according to
     * whileViewSubscribed.
     */
    @Suppress("UNCHECKED_CAST")
    override val user: StateFlow<User?> =
        (IntroLessonTypeSwitchFlow(userRepository.observeUser(100L), 1) as Flow<User?>)
            .stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * There is no replay, so a direction emitted while nothing collects is lost. The one-slot
     * buffer lets tryEmit succeed while a collector is still busy with the previous event.
     */
    private var _navigationDirection = MutableSharedFlow<NavDirections?>(extraBufferCapacity = 1)
    override val navigationDirection: SharedFlow<NavDirections?> = _navigationDirection

    private val _showCopySuccessToast by lazy { MutableStateFlow(false) }
    override val showCopySuccessToast: StateFlow<Boolean> =
        _showCopySuccessToast.asStateFlow()

    override val actions: ActionChannel<DebugHomeAction> = actionChannel()

    /**
     * tryEmit is used because this function does not suspend, and its Boolean result is ignored.
     */
    override fun openDebugLessons() {
        _navigationDirection.tryEmit(ActionDebugHomeFragmentToDebugLessonsFragment())
    }

    /**
     * The fragment's collector in SubscribeToActionsCoroutine receives this and starts a lesson
     * activity.
     */
    override fun openOldLesson() {
        actions.send(DebugHomeAction.OpenLessonWithOldDate)
    }

    override fun openInvalidLesson() {
        actions.send(DebugHomeAction.OpenInvalidLesson)
    }

    override fun openProWelcome() {
        actions.send(DebugHomeAction.OpenProWelcome)
    }
    
    override fun openShop() {
        actions.send(DebugHomeAction.OpenShop)
    }

    /**
     * Copies a hard-coded version string to the clipboard under the clip label
     * "versionInfoClipData".
     */
    override fun copyVersionInfo() {
        clipboardManager.copyToClipboard(
            "versionInfoClipData",
            "5.9.4 (1009313)"
        )

        _showCopySuccessToast.value = true
        _showCopySuccessToast.value = false
    }
}

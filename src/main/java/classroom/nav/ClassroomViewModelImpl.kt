/*
 * Keeps the selected classroom class, works out whether the menu and the timer should be visible,
 * and emits one-shot navigation events through actions. Timer stream members are delegated to the
 * injected learningTimer. setToolbarVisible feeds the overlay flag that drives timer visibility,
 * while setClassroom stores the class and then sets the menu flag asynchronously from the current
 * user. The timer state stays UNINITIALIZED until setToolbarVisible has been called at least once
 * and the user stream has produced a non-null user.
 */
package classroom.nav

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import action.eventChannel
import app.timer.ExpressionListStreams
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import com.belriria.student.model.classroom.ClassroomClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClassroomViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    learningTimer: ExpressionListStreams
) : BaseViewModelImpl(crashlytics, userRepository),
        ExpressionListStreams by learningTimer,
    ClassroomView {

    override val actions = eventChannel<NavigationAction>()

    /**
     * The value returned here is the menu flag set by setClassroom, not the value passed to
     * setToolbarVisible.
     */
    override val toolbarVisibilityFlow: StateFlow<Boolean>
        get() = showMenu

    private val _classroomClass = MutableStateFlow<ClassroomClass?>(null)
    private val classroomClass = _classroomClass.asStateFlow()

    /**
     * Null means no child has reported yet, and filterNotNull keeps the combine from emitting
     * until one has.
     */
    private val canCurrentChildShowOverlayView = MutableStateFlow<Boolean?>(null)
    private val _showMenu = MutableStateFlow(false)
    private val showMenu = _showMenu.asStateFlow()

    // Pro users never see the timer; others see it while the current child allows the overlay.
    override fun getPageIndexState() = timerVisibilityFlow
    /**
     * With SharingStarted.Eagerly, collection starts when the view model is built and lasts for
     * the life of viewModelScope, so later readers get the latest value at once.
     */
    private val timerVisibilityFlow: StateFlow<TimerVisibility> =
        combine(
            canCurrentChildShowOverlayView.filterNotNull(),
            userRepository.observeUser(100L).filterNotNull(),
        ) { hasMenu, user ->
            when {
                user.isPro -> TimerVisibility.HIDE
                hasMenu -> TimerVisibility.SHOW
                else -> TimerVisibility.HIDE
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, TimerVisibility.UNINITIALIZED)


    /**
     * The event is sent whether or not the menu flag is currently true.
     */
    override fun showMenu() {
        actions.sendEvent(NavigationAction.ShowMenu)
    }

    override fun setToolbarVisible(visible: Boolean) {
        canCurrentChildShowOverlayView.value = visible
    }

    override fun setClassroom(classroomClass: ClassroomClass) {
        _classroomClass.value = classroomClass
        // The class is published immediately, but the menu flag keeps its old value until getUser
        // returns inside this coroutine.
        viewModelScope.launch {
            val user = userRepository.getUser()
            // Organization members never get the menu; others only for classes without DKT info.
            if (user.isOrganizationMember) {
                _showMenu.value = false
            } else {
                _showMenu.value = classroomClass.dktInfo == null
            }
        }
    }

    override val classroomFlow get() = classroomClass
    override fun onDismiss() = actions.sendEvent(NavigationAction.NavigateBack)
    /**
     * A refresh request is turned into navigation to the shop, not a reload of this screen.
     */
    override fun onRefresh() = actions.sendEvent(NavigationAction.NavigateToShop)

}

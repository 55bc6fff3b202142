/*
 * Turns an overlay flag from the screen and the observed user into a timer visibility state, and
 * forwards shop requests as one-off actions. setOverlayVisible feeds the flag, and the state stays
 * UNINITIALIZED until that call has been made and the user flow has produced a non-null user.
 */
package practice.flow

import androidx.lifecycle.viewModelScope
import action.EventChannel
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.timer.ExpressionListStreams
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class PracticeViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    learningTimer: ExpressionListStreams
) : BaseViewModelImpl(crashlytics, userRepository), PracticeView,
    ExpressionListStreams by learningTimer {

    override val actions = EventChannel<PracticeAction>(this)


    /**
     * Null means the screen has not reported yet, so filterNotNull holds combine back until
     * setOverlayVisible runs.
     */
    private val canCurrentChildShowOverlayView = MutableStateFlow<Boolean?>(null)
    private val timerVisibility = canCurrentChildShowOverlayView
        .filterNotNull()
        .combine(userRepository.observeUser(100).filterNotNull()) { showOverlay, user ->
            when {
                // Pro users never see the timer: isPro=true with showOverlay=true still gives
                // HIDE, while isPro=false with showOverlay=true gives SHOW.
                user.isPro -> TimerVisibility.HIDE
                showOverlay -> TimerVisibility.SHOW
                else -> TimerVisibility.HIDE
            }
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            TimerVisibility.UNINITIALIZED
        )

    override fun getPageIndexState() = timerVisibility

    override fun setOverlayVisible(visible: Boolean) {
        canCurrentChildShowOverlayView.value = visible
    }

    override fun navigateToShop() {
        actions.send(PracticeAction.NavigateToShop)
    }
}

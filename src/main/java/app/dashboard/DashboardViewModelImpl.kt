/*
 * Keeps the dashboard's classroom state and turns events into dashboard actions. A flow of the
 * user's classroom membership drives the classroom badge and decides whether the navigation view
 * is told to show or hide the classroom tab. Classroom events from the event bus, subscribed in
 * init, can refresh the user, recount the badge or open the classroom tab. A request to open the
 * tab while the bar is WITHOUT_CLASSROOM is kept in a flag. It is acted on once the view reports
 * WITH_CLASSROOM. Badge counts and navigation commands reach the view through state flows and one
 * action channel.
 */
package app.dashboard

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.actionChannel
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.model.Environment
import app.navigation.BottomNavigationViewState
import app.user.repository.UserRepository
import haptics.HapticEffect as SelectionVibration
import haptics.Vibrator2
import classroom.ClassroomRepository
import com.belriria.student.feature.onboarding.StartupAction
import com.belriria.student.model.user.User
import com.belriria.student.network.error.ClassroomApiError
import com.belriria.student.network.error.ClassroomApiError.ClassroomApiErrorType.STUDENT_NOT_FOUND
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DashboardViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val classroomRepository: ClassroomRepository,
    internal val eventBus: EventBus,
    private val flavor: Environment,
    private val vibrator: Vibrator2
) : BaseViewModelImpl(crashlytics, userRepository), DashboardView {

    /**
     * Null until the first showPage call, so the first page selection sets it without a vibration.
     */
    private var selectedMenuItemId: Int? = null
    /**
     * The one channel returned by both getActions and getNavigationActions.
     */
    private val actions: ActionChannel<DashboardAction> = actionChannel(this)
    /**
     * Written by the badge collector and reset to 0 whenever membership comes back false.
     */
    internal val _classroomBadgeNumber: MutableStateFlow<Int> = MutableStateFlow(0)
    private val classroomBadgeNumber: StateFlow<Int> = _classroomBadgeNumber.asStateFlow()
    /**
     * The onEach runs before distinctUntilChanged, so every false membership value clears the
     * badge, repeats included. Eager sharing starts collecting at once and reports false until the
     * user flow emits.
     */
    private val showClassroomTab: StateFlow<Boolean> = ClassroomMemberFlow(user = userRepository.observeUser(100L))
        .onEach {
            // No classroom membership means no classroom badge
            if (!it) {
                _classroomBadgeNumber.value = 0
            }
        }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )
    /**
     * Stays WITHOUT_CLASSROOM until the view calls onBottomNavigationViewStateChanged.
     */
    private val bottomNavigationViewState: MutableStateFlow<BottomNavigationViewState> =
        MutableStateFlow(BottomNavigationViewState.WITHOUT_CLASSROOM)
    /**
     * A pending classroom-tab request, set by openClassroomTab and consumed by
     * onBottomNavigationViewStateChanged.
     */
    internal val navigateToClassroomTabIfVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Null only until setStartupAction is first called.
     */
    private val _startupAction: MutableStateFlow<StartupAction?> = MutableStateFlow(null)
    private val startupAction: StateFlow<StartupAction?> = _startupAction.asStateFlow()

    /**
     * Each subscription runs in its own coroutine in viewModelScope and is cancelled with it.
     */
    init {
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.NavigateToLearnTab::class) {
                actions.post(DashboardAction.NavigateToLearnTab)
            }
        }
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.UpdateClassroomTabBadge::class) {
                updateBottomNavigationViewBadges()
            }
        }
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.JoinedToClassroom::class) {
                RefreshUserAction(this@DashboardViewModelImpl).invoke()
            }
        }
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.NavigateToClassroomTab::class) {
                openClassroomTab()
            }
        }
    }

    /**
     * If the bar has no classroom tab, only the flag is set. Otherwise navigation starts at once.
     */
    internal fun openClassroomTab() {
        when (bottomNavigationViewState.value) {
            BottomNavigationViewState.WITHOUT_CLASSROOM -> {
                navigateToClassroomTabIfVisible.value = true
            }

            BottomNavigationViewState.WITH_CLASSROOM -> {
                viewModelScope.launch {
                    NavigateToClassroomTabAction(this@DashboardViewModelImpl).invoke()
                }
            }
        }
    }

    /**
     * The state is stored first so that openClassroomTab sees it. Say membership is true, the
     * state is WITH_CLASSROOM and a request is pending: the flag is cleared, then after 200 ms
     * ShowClassroomTab is posted. With true and WITH_CLASSROOM but no pending request, nothing is
     * posted. Any other case posts HideClassroomTab.
     */
    override fun onBottomNavigationViewStateChanged(state: BottomNavigationViewState) {
        bottomNavigationViewState.value = state
        viewModelScope.launch {
            val isLoading = observeLoading().first()
            if (isLoading && state == BottomNavigationViewState.WITH_CLASSROOM) {
                if (navigateToClassroomTabIfVisible.value) {
                    // The flag is cleared before the delay suspends, so a state change arriving
                    // during the 200 ms finds it false and does not post ShowClassroomTab a second
                    // time.
                    navigateToClassroomTabIfVisible.value = false
                    delay(NAVIGATE_TO_CLASSROOM_DELAY)
                    getNavigationActions().post(DashboardAction.ShowClassroomTab)
                }
            } else {
                getNavigationActions().post(DashboardAction.HideClassroomTab)
            }
        }
    }

    override fun observeStartupAction(): StateFlow<StartupAction?> {
        return startupAction
    }

    override fun getActions(): ActionChannel<DashboardAction> {
        return actions
    }

    /**
     * Each call starts another collector in viewModelScope. The badge is the sum of open
     * assignments over the emitted classes, with null counted as 0. For example, counts 2, null
     * and 3 give 5.
     */
    override fun updateBottomNavigationViewBadges() {
        viewModelScope.launch {
            FilteredFlow(observeLoading())
                .flatMapLatest(BadgeFlatMapLambda(this@DashboardViewModelImpl))
                .catchErrors { onEach(ClassroomErrorHandler(this@DashboardViewModelImpl)) }
                .collect { classes -> _classroomBadgeNumber.value = classes.sumOf { it.openAssignments ?: 0 } }
        }
    }

    fun getNavigationActions(): ActionChannel<DashboardAction> {
        return actions
    }

    /**
     * Returns the classroom-membership state, which onBottomNavigationViewStateChanged reads as
     * its loading value.
     */
    override fun observeLoading(): StateFlow<Boolean> {
        return showClassroomTab
    }

    /**
     * Selecting the page already selected does nothing. A change from one page to another
     * vibrates.
     */
    override fun showPage(page: Int) {
        if (page != selectedMenuItemId) {
            if (selectedMenuItemId != null) {
                vibrator.vibrate(SelectionVibration)
            }
            selectedMenuItemId = page
        }
    }

    /**
     * Returns the classroom badge count.
     */
    override fun observeCurrentPage(): StateFlow<Int> {
        return classroomBadgeNumber
    }

    /**
     * A null action is stored as StartupAction.Nothing, so after the first call observers never
     * see null.
     */
    override fun setStartupAction(action: StartupAction?) {
        _startupAction.value = action ?: StartupAction.Nothing
    }

    companion object {
        /**
         * Milliseconds to wait before posting ShowClassroomTab.
         */
        private const val NAVIGATE_TO_CLASSROOM_DELAY = 200L
    }

    /**
     * A cold flow: each collect collects the user flow again and emits only non-null membership
     * flags, skipping null users.
     */
    private class ClassroomMemberFlow(
        private val user: Flow<User?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            user.collect {
                it?.isClassroomMember?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Reacts to any error by starting the badge update again.
     */
    class BadgeUpdateErrorHandler(
        private val viewModel: DashboardViewModelImpl
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            viewModel.updateBottomNavigationViewBadges()
        }
    }

    /**
     * For a ClassroomApiError of type STUDENT_NOT_FOUND, launches a user refresh and returns
     * false. Any other error returns true. The collector argument is not used.
     */
    class ClassroomErrorHandler(
        private val viewModel: DashboardViewModelImpl
    ) : suspend (FlowCollector<*>, Throwable) -> Boolean {
        override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean {
            return if (error is ClassroomApiError && listOf(STUDENT_NOT_FOUND).contains(error.type)) {
                viewModel.viewModelScope.launch {
                    RefreshUserAction(viewModel).invoke()
                }
                false
            } else {
                true
            }
        }
    }
}

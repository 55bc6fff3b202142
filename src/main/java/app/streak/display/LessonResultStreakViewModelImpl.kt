/*
 * Drives the streak section of a lesson result screen: showStreakResult hands in the earned streak
 * and an optional sales mode, and every displayed value is a StateFlow derived from that streak
 * and from a single animation phase. The phase advances through calls from the view: clearErrors
 * starts the content reveal, playAnimation the streak animation, dismiss the fine print, and
 * onFinePrintAnimationFinished the end. One-off navigation and UI commands go out through the
 * actions channel. The derived flows compute only while collected and otherwise hold their initial
 * values.
 */
package app.streak.display

import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.streak.ui.AnimState
import app.streak.ui.AnimationState
import app.streak.ui.DayItemsUiState
import app.streak.ui.MilestoneUiState
import app.streak.ui.StreakGroup
import app.user.repository.UserRepository
import action.ActionChannel
import action.actionChannel
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDayItem
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakMilestone
import com.belriria.student.model.billing.sales.SalesMode
import widget.pinning.WidgetPinHelper
import haptics.Vibrator2
import haptics.VibrationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LessonResultStreakViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val vibrator: Vibrator2,
    private val eventBus: EventBus,
    private val availabilityChecker: WidgetPinHelper,
) : BaseViewModelImpl(crashlytics, userRepository), LessonResultStreakView {

    /**
     * Starts as false and follows the STREAK_INTRO_SHOWN setting through NegatedBooleanFlow while
     * collected; onPrimaryButtonClicked gives it first priority.
     */
    private val isWelreZaNeeded = NegatedBooleanFlow(userSettingsRepository.getSetting(UserSettingKey.STREAK_INTRO_SHOWN, defaultValue = false))
        .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * Follows the STREAK_WIDGET_INTRO_SHOWN setting through InvertedBooleanFlow and starts as
     * false; it is the second choice in onPrimaryButtonClicked.
     */
    private val isStreakWidgetIntroNeeded = InvertedBooleanFlow(userSettingsRepository.getSetting(UserSettingKey.STREAK_WIDGET_INTRO_SHOWN, defaultValue = false))
        .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * Written only in onFinePrintAnimationFinished, so it stays false until the fine print
     * animation ends; exposed through observeIsLoading.
     */
    private var _shouldRecommendWidgetPin = MutableStateFlow(false)
    private val shouldRecommendWidgetPin: StateFlow<Boolean> = _shouldRecommendWidgetPin.asStateFlow()

    private val _streak = MutableStateFlow<EarnedStreak?>(null)
    private val streak = _streak.asStateFlow()

    /**
     * Stored by showStreakResult and read on each primary button click; null means no sales
     * destination.
     */
    private val _salesMode = MutableStateFlow<SalesMode?>(null)

    /**
     * The one source of the animation phase: it starts NOT_READY and changes only in clearErrors,
     * playAnimation, dismiss and onFinePrintAnimationFinished.
     */
    private val _animState = MutableStateFlow(AnimState.NOT_READY)
    private val animState: StateFlow<AnimState> = _animState.asStateFlow()

    private val streakDisplayMode = AnimationStateFlow(animState)
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = AnimationState.ANIMATION_INITIAL_STATE,
        )

    val milestone: StateFlow<StreakMilestone?> = MilestoneFlow(streak.filterNotNull())
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = null
        )

    /**
     * Stays at its null initial value until a non-null streak arrives, because combine waits for a
     * value from every source.
     */
    private val milestoneUiState = combine(streak.filterNotNull(), milestone, streakDisplayMode, MilestoneUiStateMapper()::invoke)
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = null
        )

    private val streakItems = streak
        .filterNotNull()
        .combine(streakDisplayMode, StreakItemsLambda())
        .stateIn(viewModelScope, whileViewSubscribed, emptyList())

    private val label = SubTitleFlow(streak)
        .stateIn(viewModelScope, whileViewSubscribed, initialValue = null)

    private val finePrint = DescriptionFlow(streak)
        .stateIn(viewModelScope, whileViewSubscribed, initialValue = null)

    private val streakGroups = streakItems
        .combine(animState, StreakGroupsBuilder())
        .stateIn(viewModelScope, whileViewSubscribed, emptyList())

    private val currentStreak = streak
        .filterNotNull()
        .combine(animState) { streak, animState ->
            val isNotReady = animState == AnimState.NOT_READY
            val isPrimaryButtonAction = animState == AnimState.PLAY_CONTENT_REVEAL_ANIM
            // Shows one less than the earned count until the streak animation phase, so the number
            // can step up when it plays; for example, a streak of 5 shows 4 while NOT_READY or
            // revealing content and 5 from PLAY_STREAK_ANIM on.
            if (isNotReady || isPrimaryButtonAction) {
                streak.currentStreak - 1
            } else {
                streak.currentStreak
            }
        }
        .stateIn(viewModelScope, whileViewSubscribed, 0)

    private val shouldPlayStreakAnimation = PlayStreakAnimFlow(animState)
        .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * playAnimation is true only while the phase is PLAY_STREAK_ANIM.
     */
    private val dayItemsUiState = streakItems.combine(animState) { items, animState ->
        DayItemsUiState(
            items = items,
            playAnimation = animState == AnimState.PLAY_STREAK_ANIM
        )
    }.stateIn(
        scope = viewModelScope, started = whileViewSubscribed,
        initialValue = DayItemsUiState(emptyList(), false)
    )

    override val actions: ActionChannel<LessonResultStreakAction> = actionChannel()

    init {
        // After a 500 ms wait, this either starts the content reveal when there is no milestone,
        // or asks the view to align the milestone bubble at the group and day positions of the
        // milestone day. milestone.value is only current if a collector has kept its flow running
        // by then.
        viewModelScope.launch {
            delay(500)
            if (milestone.value == null) {
                clearErrors()
            } else {
                val (indexOfGroupContainingMilestone, indexOfDay) = findMilestoneGroupIndex()

                actions.send(
                    LessonResultStreakAction.AlignMilestoneBubbleAction(
                        indexOfGroupContainingMilestone,
                        indexOfDay
                    )
                )
            }
        }
    }

    fun observeActions(): ActionChannel<LessonResultStreakAction> = actions

    override fun observeWidgetVisible(): StateFlow<Boolean> = isWelreZaNeeded

    override fun observeCanShare(): StateFlow<Boolean> = isStreakWidgetIntroNeeded

    override fun observeTitle(): StateFlow<String?> = label

    override fun observeSubtitle(): StateFlow<String?> = finePrint

    override fun observeDayItems(): StateFlow<List<StreakGroup>> = streakGroups

    override fun observeStreakCount(): StateFlow<Int> = currentStreak

    override fun observeStreakSummary(): StateFlow<AnimState> = animState

    override fun observeUiState(): StateFlow<MilestoneUiState?> = milestoneUiState

    override fun observeIsLoading(): StateFlow<Boolean> = shouldRecommendWidgetPin

    override fun showStreakResult(streak: EarnedStreak, salesMode: SalesMode?) {
        // The sales mode is stored before the streak, so it is already in place when the streak
        // emission drives the derived flows.
        this._salesMode.value = salesMode
        this._streak.value = streak
    }

    override fun onContinueClicked() {
        // Does nothing when no streak has been shown yet.
        streak.value?.let {
            actions.send(LessonResultStreakAction.NavigateToShareAction(streak = it))
        }
    }

    override fun clearErrors() {
        _animState.value = AnimState.PLAY_CONTENT_REVEAL_ANIM
    }

    override fun finishScreen() {
        // Only a haptic pulse; no state or action changes here.
        vibrator.vibrate(VibrationType)
    }

    override fun onFinePrintAnimationFinished() {
        _animState.value = AnimState.FINISHED

        // The recommendation is the first value of the STREAK_WIDGET_INTRO_SHOWN setting when the
        // helper reports the widget can be pinned, and false otherwise. After that, each
        // WidgetPinned event on the bus runs the primary button handling.
        viewModelScope.launch {
            val currentChecker = availabilityChecker
            val flow = _shouldRecommendWidgetPin
            // Widget pinning is only recommended when the device supports it
            if (currentChecker.canPinWidget()) {
                val currentSetting = userSettingsRepository.getSetting(UserSettingKey.STREAK_WIDGET_INTRO_SHOWN, false)
                flow.value = currentSetting.first()
            } else {
                flow.value = false
            }
            eventBus.subscribe(ClassroomEvent.WidgetPinned::class, this@LessonResultStreakViewModelImpl::onPrimaryButtonClicked)
        }
    }

    override fun playAnimation() {
        _animState.value = AnimState.PLAY_STREAK_ANIM
    }

    override fun dismiss() {
        // Moves to the fine print phase and, in the same call, tells the view to enable the
        // primary button.
        _animState.value = AnimState.PLAY_FINE_PRINT_ANIM
        actions.send(LessonResultStreakAction.ActivatePrimaryButtonAction)
    }

    /**
     * Returns the indexOfGroupContainingMilestone of the items group and index of the day that reached the milestone
     */
    private fun findMilestoneGroupIndex(): Pair<Int, Int> {
        // Scans the groups in display order and returns the group index and the position inside
        // that group of the first StreakDayItem whose dayIndex equals the milestone's. For
        // example, groups [[1,2,3],[4,5]] with milestone day 5 give (1, 1). Returns (0, 0) when
        // there is no milestone or no match.
        val milestoneDayIndex = milestone.value?.day?.dayIndex ?: return Pair(0, 0)

        var indexOfGroupContainingMilestone = 0

        streakGroups.value.forEach { streakGroup ->
            val index = streakGroup.items.indexOfFirst { item ->
                item is StreakDayItem && item.dayIndex == milestoneDayIndex
            }

            if (index != -1) return Pair(indexOfGroupContainingMilestone, index)
            indexOfGroupContainingMilestone++
        }

        return Pair(0, 0)
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // first() on these state flows returns the current value at once without waiting, so
            // salesMode may be null here.
            val salesMode = _salesMode.first()
            val isWelreZaNeeded = observeWidgetVisible().first()
            val isStreakWidgetIntroNeeded = observeCanShare().first()

            // Priority order: the WelreZa screen, then the widget intro, then sales when a sales
            // mode is set, else close.
            val action = when {
                isWelreZaNeeded -> LessonResultStreakAction.NavigateToWelreZaAction(salesMode)
                isStreakWidgetIntroNeeded -> LessonResultStreakAction.NavigateToStreakWidgetIntroAction(salesMode)
                salesMode != null -> LessonResultStreakAction.NavigateToSalesAction(salesMode)
                else -> LessonResultStreakAction.CloseAction
            }

            actions.send(action)
        }
    }

    override fun showPinWidgetPrompt() {
        // Leaves the pinning request itself to whoever handles the action.
        actions.send(LessonResultStreakAction.PinWidgetAction)
    }

    override fun onPinNotSupported() {
        // Ends the screen when pinning is not supported.
        actions.send(LessonResultStreakAction.CloseAction)
    }

}

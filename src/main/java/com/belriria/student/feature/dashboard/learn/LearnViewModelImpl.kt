/*
 * Runs the learn screen's state: mutable state flows hold the user, current level info, a content
 * skeleton of lesson items, per-lesson progress and lock-icon animation ids, and these are
 * combined into the practice list, section indicators and timer visibility that the view observes.
 * The view reports scroll ranges, tab choices and clicks back through the override methods, which
 * update those flows or send LearnAction values on the actions channel. The init block starts one
 * collector per reaction in viewModelScope, and most steps are handed to continuation objects that
 * receive this view model, which is why much of its state is internal. Lesson progress loads run
 * in a separate scope that is cancelled and rebuilt on pause and on reload events.
 */
package com.belriria.student.feature.dashboard.learn

import action.ActionChannel
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import com.belriria.student.feature.dashboard.learn.UpdateFabContinuation as UpdateNextLessonCoroutine
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.User
import com.belriria.student.network.error.BelririaApiError
import app.model.Environment
import app.inject.content.ContentRepository
import app.crashlytics.ExceptionRecorder
import datetime.DateTimeProvider
import app.engagement.NavigationHandler as UserEngagementController
import com.belriria.student.feature.dashboard.learn.LessonItemClickContinuation as OpenLessonCoroutine
import app.event.bus.ClassroomEvent as AppEvent
import app.event.bus.EventBus
import haptics.HapticEffect
import haptics.Vibrator2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.di.dashboard.UpdateUserLevelLambda as GoToNextLevelCoroutine
import app.di.dashboard.LearnView as LearnViewModel
import app.di.dashboard.LevelInfoLoad as LoadCurrentLevelInfoCoroutine
import app.di.dashboard.ProgressByLessonIdsLambda as LoadLessonsProgressCoroutine
import app.di.dashboard.UpdateVisibleLessonsCoroutine as LoadVisibleLessonsProgressCoroutine
import app.di.dashboard.TooltipFlowsLambda as ObserveEngagementCoroutine
import learnscreen.ObserveLessonUpdatesCoroutine
import learnscreen.ObserveLevelChangesCoroutine
import learnscreen.RefreshUserCoroutine
import app.di.dashboard.ContentSkeletonLoad as ReloadContentSkeletonCoroutine
import app.di.dashboard.ScrollAlignment
import app.di.dashboard.SectionIndicator
import lesson.LessonRepository
import app.chatbot.emptystate.LevelItem
import levelcontent.getLoadingLearnItems
import app.learning.progress.CurrentLevelInfo
import app.lesson.progress2.LessonProgress
import resources.ResourceProvider
import app.settings.AppSettingsRepository
import lesson2.LessonItem
import lesson2.LessonType2
import subscription.SubscriptionRepository
import app.timer.ExpressionListStreams as LearningTimer
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository

/**
 * Implements LearnViewModel on top of BaseViewModelImpl; members of LearningTimer and
 * UserEngagementController that are not overridden here are forwarded by delegation to the
 * injected learningTimer and userEngagementController.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LearnViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val contentRepository: ContentRepository,
    internal val lessonRepository: LessonRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    private val flavor: Environment,
    private val dateTimeProvider: DateTimeProvider,
    internal val learningTimer: LearningTimer,
    internal val eventBus: EventBus,
    internal val analytics: DataStore,
    internal val userEngagementController: UserEngagementController,
    private val resourceProvider: ResourceProvider,
    internal val appSettingsRepository: AppSettingsRepository,
    internal val vibrator: Vibrator2,
) : BaseViewModelImpl(crashlytics, userRepository), LearnViewModel,
    LearningTimer by learningTimer,
    UserEngagementController by userEngagementController {

    /**
     * Visible item range last reported by updateProgress. It is stored on the instance because the
     * progress-loading coroutine is launched with only this view model as its argument.
     */
    internal var indexFromLoadItems = 0
    internal var indexToLoadItems = 0
    /**
     * True while a programmatic scroll runs (set by hideError, cleared by onListTouched and
     * onScrollFinished). While it is true, showProgressRange does not push positions into
     * firstCompletelyVisibleItemIndex.
     */
    private var isAutomaticScrollInProgress = false

    override val actions: ActionChannel<LearnAction> = ActionChannel(this)

    /**
     * Exposes the same channel instance as actions.
     */
    val actionsFlow: ActionChannel<LearnAction>
        get() = actions

    internal val _user = MutableStateFlow<User?>(null)
    override val user: StateFlow<User?> = _user.asStateFlow()

    /**
     * Progress keyed by Long id. resetLessonsProgress empties it, and it feeds the practices
     * combine.
     */
    internal val lessonsProgress = MutableStateFlow<Map<Long, LessonProgress>>(emptyMap())
    /**
     * Null until the first load. resetLevelState sets it to an empty list, not null, so the
     * filterNotNull consumers still receive the empty value.
     */
    internal val contentSkeleton = MutableStateFlow<List<LessonItem>?>(null)
    /**
     * Ids are added when a locked BONUS lesson is clicked and removed in openPractice. Changes
     * re-run the practices combine.
     */
    private val lessonIdsToAnimateLockIcon = MutableStateFlow<Set<Long>>(emptySet())
    internal val firstCompletelyVisibleItemIndex = MutableStateFlow(0)
    internal val selectedTabIndex = MutableStateFlow(0)
    internal val _currentLevelInfo = MutableStateFlow<CurrentLevelInfo?>(null)
    override val progress: StateFlow<CurrentLevelInfo?> = _currentLevelInfo.asStateFlow()
    internal val isCurrentLevelInfoLoading = MutableStateFlow(false)
    internal val isLevelContentLaidOut = MutableStateFlow(false)
    /**
     * Null means there is no lesson to continue with, and scrollToTop then scrolls to the
     * next-level item instead.
     */
    internal val nextLessonToContinueWithIndex = MutableStateFlow<Int?>(null)

    internal val _fabState = MutableStateFlow<TooltipState>(TooltipState.Hidden)

    // Every fab state change tells the view whether the fab is visible
    override val learnState: StateFlow<TooltipState> = _fabState
        .onEach { actions.dispatch(LearnAction.SetScrollOnBack(it != TooltipState.Hidden)) }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = TooltipState.Hidden
        )

    /**
     * Starts true so the screen shows loading before the first content load finishes.
     */
    internal val _isLevelLoading = MutableStateFlow(true)
    override val isLoading: StateFlow<Boolean> = _isLevelLoading.asStateFlow()

    /**
     * Is -1 until the view first reports a visible range.
     */
    private val lastVisibleItemIndex = MutableStateFlow(-1)

    /**
     * LevelContentItemsCoroutine is the transform over five inputs. Nothing is emitted until level
     * info, the skeleton and the observed user are all non-null, so the placeholder from
     * getLoadingLearnItems stays until then. Eagerly keeps it computed even with no subscriber, so
     * practices.first() in timerVisibility returns a current list.
     */
    override val practices: StateFlow<List<LevelItem>> = combine(
        progress.filterNotNull(),
        contentSkeleton.filterNotNull(),
        userRepository.observeUser(100L).filterNotNull(),
        lessonsProgress,
        lessonIdsToAnimateLockIcon,
        LevelContentItemsCoroutine()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = getLoadingLearnItems()
    )

    /**
     * Because mapLatest is used, a new skeleton cancels an unfinished conversion of the previous
     * one. findSectionIndex and selectTab treat each indicator's id as the item index where its
     * section starts.
     */
    override val lessons: StateFlow<List<SectionIndicator>> = contentSkeleton
        .filterNotNull()
        .mapLatest(SectionIndicatorsContinuation()::invoke)
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = emptyList()
        )

    /**
     * Pro users never see the timer. For others it is hidden only when the last visible index
     * equals the practice list's last index. Example: with 20 items the lastIndex is 19, so a last
     * visible index of 19 gives HIDE and 12 gives SHOW. An empty list has lastIndex -1, which
     * matches the initial -1, so that case also gives HIDE.
     */
    val timerVisibility: StateFlow<TimerVisibility> = combine(
        lastVisibleItemIndex, user.filterNotNull()
    ) { visibleItemIndex, userInfo ->
        if (userInfo.isPro) {
            TimerVisibility.HIDE
        } else if (visibleItemIndex != practices.first().lastIndex) {
            TimerVisibility.SHOW
        } else {
            TimerVisibility.HIDE
        }
    }.stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = TimerVisibility.UNINITIALIZED
    )

    override fun getPageIndexState(): StateFlow<TimerVisibility> = timerVisibility

    /**
     * onResume reloads the skeleton once daysBetween this value and now reaches 1.
     */
    internal var contentSkeletonTimestamp = dateTimeProvider.now()

    /**
     * Kept apart from viewModelScope so that every progress load can be cancelled together without
     * touching other work. A cancelled scope cannot start new coroutines, so resetLessonsProgress
     * replaces it.
     */
    private var lessonProgressScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // Each collector below is launched in its own coroutine in viewModelScope, so all of them
        // stop when the view model is cleared.
        loadLevelContentItems()

        viewModelScope.launch(block = LoadUserCoroutine(userRepository, this))

        viewModelScope.launch {
            // collectLatest cancels the previous handler run when the tab index changes again.
            selectedTabIndex.collectLatest(PositionChangeCoroutine(this@LearnViewModelImpl))
        }

        viewModelScope.launch {
            firstCompletelyVisibleItemIndex.collectLatest(CountUpdateCoroutine(this@LearnViewModelImpl))
        }

        viewModelScope.launch {
            NonEmptyListFlow(lessons).collectLatest(DelayedListEventCoroutine(this@LearnViewModelImpl))
        }

        viewModelScope.launch {
            // CurrentLessonIndexCoroutine is the transform. It waits for non-null level info and
            // skeleton and runs again when isLevelContentLaidOut changes, for example when
            // showCompletion sets it true after layout.
            combine(
                progress.filterNotNull(),
                contentSkeleton.filterNotNull(),
                isLevelContentLaidOut,
                CurrentLessonIndexCoroutine()
            ).collectLatest(IndexValueCoroutine(this@LearnViewModelImpl))
        }

        viewModelScope.launch {
            nextLessonToContinueWithIndex.filterNotNull()
                .collectLatest(DelayedIndexCoroutine(this@LearnViewModelImpl))
        }

        viewModelScope.launch {
            // Clearing first cancels in-flight progress loads and empties the map before the
            // visible range is loaded again.
            eventBus.subscribe(AppEvent.ReloadLessons::class) { resetLessonsProgress(); LoadVisibleLessonsProgressCoroutine(this@LearnViewModelImpl)() }
        }

        viewModelScope.launch(block = ObserveLevelChangesCoroutine(this))
        viewModelScope.launch(block = ObserveLessonUpdatesCoroutine(this))
        viewModelScope.launch(block = ObserveEngagementCoroutine(this))
    }

    /**
     * Returns false after sending the promotion-error navigation for a BelririaApiError whose code
     * is 602, 606, 608, 609 or 616. It returns true for any other code or throwable type. Example:
     * code 606 dispatches and returns false, while code 500 returns true.
     */
    internal fun handlePromotionCodeError(throwable: Throwable): Boolean {
        if (throwable is BelririaApiError) {
            when (throwable.code) {
                602, 606, 616, 608, 609 -> {
                    actions.dispatch(LearnAction.NavigateToPromotionError(throwable.message))
                    return false
                }
            }
        }
        return true
    }

    /**
     * Setting level info to null is skipped by the filterNotNull consumers, which keep their last
     * value until new info arrives. The empty skeleton, by contrast, does reach them.
     */
    internal fun resetLevelState() {
        isLevelContentLaidOut.value = false
        _isLevelLoading.value = true
        _currentLevelInfo.value = null
        contentSkeleton.value = emptyList()
    }

    /**
     * Runs in lessonProgressScope, so onPause, reload events and cancelLessonProgressLoading can
     * stop it.
     */
    internal fun loadLessonsProgress(lessonIds: ArrayList<Long>) {
        lessonProgressScope.launch(block = LoadLessonsProgressCoroutine(this, lessonIds))
    }

    internal suspend fun getCurrentLevel(): Int {
        return userRepository.getUser().currentLevel
    }

    internal fun updateContentSkeletonTimestamp() {
        contentSkeletonTimestamp = dateTimeProvider.now()
    }

    /**
     * Centers the item at index, then selects the section whose range contains it. For example,
     * with indicators starting at 0, 5 and 12, index 7 selects tab 1.
     */
    internal fun scrollToTab(index: Int) {
        actions.dispatch(LearnAction.ScrollLevelContentToIndex(index, ScrollAlignment.CENTER))
        selectedTabIndex.value = findSectionIndex(index)
    }

    /**
     * Cancels before replacing, so no load from the old scope can write into the map after it is
     * cleared.
     */
    fun resetLessonsProgress() {
        lessonProgressScope.cancel()
        lessonProgressScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        lessonsProgress.value = emptyMap()
    }

    // Index of the section whose lesson range contains the given lesson index
    fun findSectionIndex(lessonIndex: Int): Int {
        // Each section covers its own id up to the next section's id, and the last one runs to the
        // skeleton size. Example: ids [0, 5, 12] with 20 items give 15 → 2 and 7 → 1. An index of
        // 25, or an empty indicator list, gives 0.
        val sortedIndicators = lessons.value

        sortedIndicators.forEachIndexed { index, indicator ->
            val end = if (index < sortedIndicators.lastIndex) {
                sortedIndicators[index + 1].id
            } else {
                contentSkeleton.value!!.size
            }
            if (lessonIndex in (indicator.id until end)) {
                return index
            }
        }
        return 0
    }

    fun loadLevelContentItems() {
        // Cleared first so the current-lesson combine waits for the new content to be laid out
        // again.
        isLevelContentLaidOut.value = false

        viewModelScope.launch {
            val userChanges = userRepository.observeCurrentLevelInfo()
            // The level is read once per call, so the content request is tied to the level at that
            // moment.
            val level = getCurrentLevel()
            catchErrors(
                userChanges
                    .zip(contentRepository.getContentByLevel(level)) { info, items -> LevelItemsPairContinuation()(info, items) }
                    .onStart { ShowLoadingContinuation(this@LearnViewModelImpl)(this) },
                { setGroupId("learnFragmentGroup"); setRetry("loadLevelContentItems") { OnLoadErrorContinuation(this@LearnViewModelImpl)(it) } }
            )
                .onCompletion { HideLoadingContinuation(this@LearnViewModelImpl)(this, it) }
                .collectLatest { ApplyLevelContentContinuation(this@LearnViewModelImpl)(it) }
        }
    }

    override fun showMessage(promotionCode: String?) {
        // A non-null code is redeemed and the result is sent as actions, and the return skips the
        // error dispatch. A null code dispatches the promotion error with a string resource.
        if (promotionCode != null) {
            viewModelScope.launch {
                catchErrors(
                    subscriptionRepository.redeemPromotionCode(promotionCode),
                    { onEach(PromotionRedeemErrorHandler(this@LearnViewModelImpl)); setRetry("onPromotionCodeRedeemed") { PromotionRedeemFallbackContinuation(this@LearnViewModelImpl, promotionCode)(it) } }
                )
                    .mapLatest { PromotionCodeResultContinuation(this@LearnViewModelImpl)(it) }
                    .collect(ChannelSendCollector(actions))
            }
            return
        }
        actions.dispatch(LearnAction.NavigateToPromotionError(resourceProvider.getString(2132017802)))
    }

    override fun refreshContent() {
        actions.dispatch(LearnAction.NavigateToRendaTo)
    }

    fun cancelLessonProgressLoading() {
        lessonProgressScope.cancel()
    }

    fun onLearningTimerClicked() {
        actions.dispatch(LearnAction.OpenLearningTimer)
    }

    override fun onListTouched() {
        isAutomaticScrollInProgress = false
    }

    /**
     * The range is stored before the launch, so the coroutine reads the new bounds.
     */
    override fun updateProgress(indexFromLoadItems: Int, indexToLoadItems: Int) {
        this.indexFromLoadItems = indexFromLoadItems
        this.indexToLoadItems = indexToLoadItems

        viewModelScope.launch { LoadVisibleLessonsProgressCoroutine(this@LearnViewModelImpl)() }
    }

    override fun onOrganizationLoginFinished() = onLanguageLevelUpdated()

    /**
     * Runs the reset and the reload in order inside one coroutine.
     */
    override fun onLanguageLevelUpdated() {
        viewModelScope.launch {
            resetLevelState()
            loadLevelContentItems()
        }
    }

    override fun clearSelection() {
        actions.dispatch(LearnAction.SelectActiveTab(selectedTabIndex.value))
    }

    /**
     * Ends the programmatic-scroll state and sends the currently selected tab again so the view
     * can highlight it.
     */
    fun onScrollFinished() {
        isAutomaticScrollInProgress = false
        actions.dispatch(LearnAction.SelectActiveTab(selectedTabIndex.value))
    }

    fun onProfileClicked() {
        actions.dispatch(LearnAction.NavigateToProfile)
    }

    override fun scrollToTop() {
        viewModelScope.launch {
            // first() on a StateFlow returns the current value right away, so null means there is
            // no continue target yet. The vibration happens on both paths.
            val lessonIndex = nextLessonToContinueWithIndex.first()
            if (lessonIndex != null) {
                scrollToTab(lessonIndex)
            } else {
                actions.dispatch(LearnAction.ScrollToNextLevel(ScrollAlignment.CENTER))
            }
            vibrator.vibrate(HapticEffect)
        }
    }

    fun onSettingsClicked() {
        actions.dispatch(LearnAction.NavigateToSettings)
    }

    /**
     * Marks a programmatic scroll as in progress (see isAutomaticScrollInProgress).
     */
    override fun hideError() {
        isAutomaticScrollInProgress = true
    }

    fun onStreakClicked() {
        actions.dispatch(LearnAction.NavigateToStreakCalendar)
    }

    /**
     * A firstCompletelyVisibleIndex of -1 means no item is fully visible, so firstVisibleIndex is
     * used instead. Example: (3, 9, -1) tracks 3 and (3, 9, 4) tracks 4, unless an automatic
     * scroll is running.
     */
    override fun showProgressRange(firstVisibleIndex: Int, lastVisibleIndex: Int, firstCompletelyVisibleIndex: Int) {
        lastVisibleItemIndex.value = lastVisibleIndex

        viewModelScope.launch(block = UpdateNextLessonCoroutine(lastVisibleIndex, this, firstVisibleIndex))

        val index = if (firstCompletelyVisibleIndex != -1) firstCompletelyVisibleIndex else firstVisibleIndex

        if (!isAutomaticScrollInProgress) {
            this.firstCompletelyVisibleItemIndex.value = index
        }
    }

    /**
     * Stops every progress load and clears the map, so progress is loaded fresh for the visible
     * range later.
     */
    override fun onPause() {
        resetLessonsProgress()
    }

    override fun onResume() {
        userEngagementController.onLearnScreenAppeared()

        // Reloads the skeleton when at least one day has passed since contentSkeletonTimestamp.
        if (dateTimeProvider.daysBetween(contentSkeletonTimestamp, dateTimeProvider.now()) >= 1L) {
            viewModelScope.launch { ReloadContentSkeletonCoroutine(this@LearnViewModelImpl)() }
        }

        // Skipped while a level-info load is already running, so two loads do not overlap.
        if (!isCurrentLevelInfoLoading.value) {
            viewModelScope.launch { LoadCurrentLevelInfoCoroutine(this@LearnViewModelImpl)() }
        }

        // The user is refreshed on every resume.
        viewModelScope.launch(block = RefreshUserCoroutine(this))
    }

    override fun openPractice(lessonItem: LevelItem.LevelContentLessonItem) {
        // update applies the removal atomically against concurrent additions from
        // onPracticeClicked.
        lessonIdsToAnimateLockIcon.update { it - lessonItem.id }
    }

    /**
     * Scrolls with TOP alignment to the section's starting item index (its id). scrollToTab, by
     * contrast, centers.
     */
    override fun selectTab(index: Int) {
        selectedTabIndex.value = index
        val id = lessons.value[index].id
        actions.dispatch(LearnAction.ScrollLevelContentToIndex(id, ScrollAlignment.TOP))
    }

    /**
     * Items that are still loading are ignored and unlocked lessons are opened. For locked
     * lessons, BONUS lessons animate the lock, the two exam types show an info screen built from
     * statusDetails, which must be non-null for them, and all other types open the sales screen
     * for locked content. A next-level item acts only when unlocked, and any other item is
     * ignored.
     */
    override fun onPracticeClicked(item: LevelItem) {
        when (item) {
            is LevelItem.LevelContentLessonItem -> {
                if (item.isLoading) return

                if (!item.isLocked) {
                    viewModelScope.launch(block = OpenLessonCoroutine(this, item))
                    return
                }

                when (item.lessonType) {
                    LessonType2.BONUS -> {
                        lessonIdsToAnimateLockIcon.update { it + item.id }
                    }

                    LessonType2.PA_EXAM_FOR_LEVEL, LessonType2.PA_EXAM_FOR_TOPIC -> {
                        actions.dispatch(
                            LearnAction.NavigateToInfo(
                                InfoType.PublicAdministrationExamRequirement(
                                    item.statusDetails!!.message,
                                    item.statusDetails.title,
                                )
                            )
                        )
                    }

                    else -> {
                        actions.dispatch(
                            LearnAction.NavigateToSales(
                                SalesMode.FetchByPosition(
                                    SalesPosition.LOCKED_CONTENT
                                )
                            )
                        )
                    }
                }
            }

            is LevelItem.NextLevelItem -> {
                if (!item.isLocked) {
                    viewModelScope.launch(block = GoToNextLevelCoroutine(this))
                }
            }

            else -> {

            }
        }
    }

    /**
     * These interface members forward to other members, so the action sent is the target's. For
     * example, showPaywall sends OpenLearningTimer and showEmptyState sends NavigateToSettings.
     */
    override fun showLoading() { _isLevelLoading.value = true }
    override fun hideLoading() { _isLevelLoading.value = false }
    override fun showRetry() = loadLevelContentItems()
    override fun showPaywall() = onLearningTimerClicked()
    override fun openLessons() = onProfileClicked()
    override fun showEmptyState() = onSettingsClicked()
    override fun dismissDialog() = onStreakClicked()

    /**
     * Marks the level content as laid out, which re-runs the current-lesson combine in init.
     */
    override fun showCompletion() {
        isLevelContentLaidOut.value = true
    }
}

/*
 * Keeps the practice expressions screen state. That state is the statistics from the expression
 * repository, the category items mapped from them, and two flags that gate the passive lesson
 * button and the overlays. Screen appearances from construction and onStart go through
 * throttleFirstDefault, and each one that passes calls getExpressionStatistics, whose values
 * update the statistics and end first loading. User interactions become actions, mostly
 * navigation, sent on one action channel. When loading statistics or storing the tooltip setting
 * fails, setRetry receives a handler that calls the same method again.
 */
package app.practice.expressions

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.expression.repository.ExpressionRepository
import app.flow.throttleFirstDefault
import app.model.Environment
import app.timer.CountBackState
import app.timer.ExpressionListStreams
import app.timer.LearningTimerEventFlow
import app.timer.TimerTime
import app.user.repository.UserRepository
import datetime.DateTimeProvider
import action.ActionChannel
import action.EventChannelFactory
import analytics.AnalyticsEvent
import analytics.DataStore
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import dashboard.lesson.content.LessonSource
import expressions.category.ExpressionCategoryItem
import expressions.overview.ExpressionStatistics
import expressions.overview.LessonAvailabilityStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.practice.expressions.ExpressionsAction.DisableItemAnimations
import app.practice.expressions.ExpressionsAction.EnableItemAnimations
import expressions.category.ExpressionCategoryItem as ExpressionCategory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class PracticeExpressionsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val learningTimer: ExpressionListStreams,
    private val flavor: Environment,
    internal val expressionRepository: ExpressionRepository,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val analytics: DataStore,
) : BaseViewModelImpl(
    crashlytics,
    userRepository
), PracticeExpressionsView, ExpressionListStreams by learningTimer {
    /**
     * Single outlet for every action this view model sends; getActionChannel returns this same
     * instance.
     */
    override val actions:ActionChannel<ExpressionsAction> = EventChannelFactory.create(this)

    /**
     * replay = 1 keeps the latest appearance for a collector that subscribes after the emit, and
     * extraBufferCapacity = 5 buffers up to five more emissions for a slow collector before emit
     * suspends.
     */
    internal val onScreenAppear = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    /**
     * True until the first statistics value is collected; while true the passive lesson button
     * stays disabled and overlays stay allowed.
     */
    internal val _isFirstLoading = MutableStateFlow(true)

    /**
     * All-zero default with LOCKED status; it stays current until the first load, so showRetry
     * called before then navigates to sales.
     */
    internal val _expressionStatistics = MutableStateFlow(
        ExpressionStatistics(0, 0, 0, LessonAvailabilityStatus.LOCKED, 0f, null, emptyList())
    )

    private val expressionStatistics = _expressionStatistics.asStateFlow()


    /**
     * Each statistics value is turned into list items by ExpressionCategoryMapper through
     * StatisticsFlowMapper, shared while the view is subscribed.
     */
    private val expressionCategoryItems =
        StatisticsFlowMapper(
            expressionStatistics
                // Skip the initial default value, so the placeholders show until statistics arrive
                .drop(1),
            this
        )
            .stateIn(
                viewModelScope,
                whileViewSubscribed,
                initialValue = buildList<ExpressionCategoryItem> {
                    // Gives 24 placeholders with ids -1 through -24 (index 3 gives id -3), so
                    // every placeholder id is distinct.
                    for (index in 1L..24L) {
                        add(ExpressionCategoryItem.PlaceholderItem(id = -index))
                    }
                }
            )

    /**
     * True only after the first load and while passiveActiveRatio is not exactly 1f: loaded with
     * ratio 0.4 gives true, ratio 1f gives false, and any ratio during first loading gives false.
     */
    private val isStartPassiveExpressionsLessonButtonEnabled = combine(
        _isFirstLoading,
        _expressionStatistics,
    ) { isFirstLoading, statistics ->
        !isFirstLoading && statistics.passiveActiveRatio != 1f
    }.stateIn(viewModelScope, whileViewSubscribed, false)

    private val isScrolledToLastExpressionCategory = MutableStateFlow(false)

    /**
     * False only once first loading has ended and the scroll flag is true; loading with the flag
     * true still gives true, and loaded with the flag false gives true.
     */
    private val canShowOverlayViews = combine(
        _isFirstLoading,
        isScrolledToLastExpressionCategory
    ) { isFirstLoading, seen ->
        isFirstLoading || !seen
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        true
    )

    init {
        // Each appearance that passes throttleFirstDefault(400, dateTimeProvider) calls
        // getExpressionStatistics, which launches its own coroutine and returns at once.
        viewModelScope.launch {
            onScreenAppear
                .throttleFirstDefault(400, dateTimeProvider)
                .collectLatest {
                    getExpressionStatistics()
                }
        }

        // Emits the first appearance so statistics load right after construction; the replay of 1
        // keeps this event for the collector above even if it subscribes after the emit.
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    /**
     * Runs before each statistics value is stored. It returns early when
     * REGISTERED_WITH_AT_LEAST_APP_VERSION_5 reads true. Otherwise it sends the tooltip flow
     * action after 500 ms whenever PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN reads false, so the
     * action can repeat on every load until markStrengthShown stores the flag.
     */
    internal suspend fun maybeShowTooltip() {
        val hasUserRegisteredWithAppVersion5 = userSettingsRepository
            .getSetting(UserSettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5, false)
            .first()
        if (hasUserRegisteredWithAppVersion5) return

        val hasShownToolTip = userSettingsRepository
            .getSetting(UserSettingKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN, false)
            .first()

        if (!hasShownToolTip) {
            delay(500)
            actions.send(ExpressionsAction.StartPracticeComponentsTooltipFlow)
        }
    }

    /**
     * These timer stream overrides only forward to learningTimer, the same object the class
     * delegates ExpressionListStreams to.
     */
    override fun getErrorEvents(): Flow<TimerTime> {
        return learningTimer.getErrorEvents()
    }

    override fun getPageEvents(): Flow<TimerTime> {
        return learningTimer.getPageEvents()
    }

    override fun getCompletionEvents(): Flow<TimerTime> {
        return learningTimer.getCompletionEvents()
    }

    override fun getPageState(): StateFlow<TimerTime> {
        return learningTimer.getPageState()
    }

    override fun getExpressionsState(): StateFlow<CountBackState> {
        return learningTimer.getExpressionsState()
    }

    override fun start(): Flow<TimerTime> {
        return learningTimer.start()
    }

    override fun getLoadingState(): StateFlow<LearningTimerEventFlow> {
        return learningTimer.getLoadingState()
    }

    /**
     * Each start re-emits an appearance, so statistics reload whenever it passes the throttle.
     */
    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    override fun hideLoading() {
        actions.send(ExpressionsAction.NavigateToExpressionList(ExpressionListType.Favourite))
    }

    fun getActionChannel(): ActionChannel<ExpressionsAction> {
        return this.actions
    }

    /**
     * Exposes the passive lesson button flag, not a separate overlay state.
     */
    override fun observeOverlayReady(): StateFlow<Boolean> {
        return isStartPassiveExpressionsLessonButtonEnabled
    }

    override fun observeCanShowOverlays(): StateFlow<Boolean> {
        return canShowOverlayViews
    }

    /**
     * true means the list reached the last category, which turns canShowOverlayViews false once
     * first loading is over.
     */
    override fun setShowOverlay(show: Boolean) {
        isScrolledToLastExpressionCategory.value = show
    }

    override fun showEmptyState() {
        actions.send(ExpressionsAction.NavigateToExpressionList(type = ExpressionListType.Active))
    }

    override fun hideEmptyState() {
        actions.send(ExpressionsAction.NavigateToExpressionStrengthInfo)
    }

    /**
     * Storing the tooltip flow flag stops maybeShowTooltip from sending the tooltip action on
     * later loads.
     */
    override fun markStrengthShown() {
        updatePracticeComponentsTooltipFlowShownUserSetting()
    }

    /**
     * Navigates to the passive expressions lesson,
     * or to sales when that lesson is locked
     */
    override fun showRetry() {
        // Uses the statistics current at the time of the call, not a fresh load.
        viewModelScope.launch {
            actions.send(
                when (getExpressionStates().first().passiveExpressionsLessonAvailabilityStatus) {
                    LessonAvailabilityStatus.LOCKED -> ExpressionsAction.NavigateToSales(
                        SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)
                    )

                    LessonAvailabilityStatus.AVAILABLE -> {
                        val type = LessonType.EXPRESSION_EXERCISE
                        val source = LessonSource.PRACTICE
                        // Logs a lesson session event and a lesson preview event, both with null
                        // lessonId, before the navigation action is built.
                        analytics.insertAll(
                            *arrayOf(
                                AnalyticsEvent.LessonSessionBuilder(
                                    lessonId = null,
                                    lessonType = type,
                                    source = source,
                                    continueFlow = false
                                ),
                                AnalyticsEvent.LessonPreviewEvent(
                                    lessonId = null,
                                    lessonType = type,
                                    source = source,
                                    continueFlow = false
                                )
                            ),
                            allOrNothing = false
                        )
                        ExpressionsAction.NavigateToLesson(
                            lessonArguments = LessonArguments(
                                lessonType = type,
                                practiceLessonType = ExpressionListType.Passive
                            )
                        )
                    }
                }
            )
        }
    }

    override fun hideRetry() {
        actions.send(ExpressionsAction.NavigateToExpressionList(ExpressionListType.Passive))
    }


    override fun getExpressionStates(): StateFlow<ExpressionStatistics> {
        return expressionStatistics
    }

    override fun getExpressions(): StateFlow<List<ExpressionCategoryItem>> {
        return expressionCategoryItems
    }

    override fun showExpression(item: ExpressionCategoryItem) {
        // Placeholders do nothing, so taps during the first load are ignored.
        when (item) {
            is ExpressionCategoryItem.Category -> {
                    actions.send(
                        ExpressionsAction.NavigateToExpressionList(
                            ExpressionListType.Category(item.category)
                        )
                    )
            }
            is ExpressionCategoryItem.PlaceholderItem -> Unit
        }
    }

    /**
     * Cold flow: each collect subscribes to the statistics flow anew and feeds it into an
     * ExpressionCategoryMapper wrapping the downstream collector and the view model.
     */
    class StatisticsFlowMapper(
        val flow: Flow<ExpressionStatistics>,
        val viewModel: PracticeExpressionsViewModelImpl,
    ) : Flow<List<ExpressionCategory>> {
        override suspend fun collect(collector: FlowCollector<List<ExpressionCategory>>) {
            flow.collect(ExpressionCategoryMapper(collector, viewModel))
        }
    }

    /**
     * Each call starts a new collection. Item animations are disabled when it starts and
     * re-enabled for each value, and a failure goes to setRetry under expression_statistics with a
     * handler that calls this method again.
     */
    internal fun getExpressionStatistics() {
        viewModelScope.launch {
            expressionRepository.getExpressionStatistics()
                .onStart { actions.send(DisableItemAnimations) }
                .catchErrors { setRetry("expression_statistics", StatisticsErrorHandler(this@PracticeExpressionsViewModelImpl)) }
                .collectLatest { value ->
                    actions.send(EnableItemAnimations)
                    // maybeShowTooltip runs before the new value is stored, so its settings reads
                    // and its 500 ms delay hold back the statistics update.
                    maybeShowTooltip()
                    _expressionStatistics.value = value
                    // Set after the statistics, so the combined flags never see first loading end
                    // while the default statistics are still in place.
                    _isFirstLoading.value = false
                }
        }
    }

    /**
     * Passes PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN = true to observeSettings and collects the
     * result to completion; a failure goes to setRetry under practice_tooltip_flow_shown with a
     * handler that calls this method again.
     */
    internal fun updatePracticeComponentsTooltipFlowShownUserSetting() {
        viewModelScope.launch {
            userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to true)
            )
                .catchErrors { setRetry("practice_tooltip_flow_shown", UpdateTooltipFlowShownErrorHandler(this@PracticeExpressionsViewModelImpl)) }
                .collect()
        }
    }
}

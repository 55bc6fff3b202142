/*
 * Backs a screen that lists expressions of one practice type, loads them page by page and lets the
 * user favourite items, open flash cards, start a lesson or open the shop. Each emission of
 * onScreenAppear (on creation, onStart and refresh) passes a throttle and then runs the loading
 * collector, with collectLatest cancelling any run still in progress. The rendered rows, the timer
 * visibility and the start-lesson button state are StateFlows combined from the same mutable
 * state. onStop resets that state, so the next appearance reloads from the first page.
 * setScreenType must be called before rows or the button state can be produced.
 */
package expressionlist

import analytics.DataStore
import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import expressions.overview.LessonAvailabilityStatus
import app.base.BaseViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.practice.ExpressionCategory
import app.crashlytics.ExceptionRecorder
import datetime.DateTimeProvider
import action.ActionChannel
import action.EventChannelFactory
import app.expression.repository.ExpressionRepository
import haptics.Vibrator2
import listitem.ExpressionListItem
import dashboard.lesson.content.LessonSource
import paging.ExpressionListStatus
import app.flow.throttleFirstDefault
import app.timer.ExpressionListStreams
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Timer-related streams are delegated to learningTimer, so their members come from that object
 * rather than from this class.
 */
class ExpressionListViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    internal val expressionRepository: ExpressionRepository,
    learningTimer: ExpressionListStreams,
    internal val analytics: DataStore,
    internal val vibrator: Vibrator2,
) : BaseViewModelImpl(crashlytics, userRepository), ExpressionListViewModel,
    ExpressionListStreams by learningTimer {

    override val actions: ActionChannel<NavigationAction> = EventChannelFactory.create<NavigationAction>(this)

    /**
     * Every emission here asks for a load. The extra buffer slot lets an emit go through without
     * waiting while the collector is still busy.
     */
    internal val onScreenAppear = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Starts true, so placeholder rows show from the first frame until a load clears it.
     */
    internal val isReloading = MutableStateFlow(true)
    internal val pagingState = MutableStateFlow(ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET)
    internal val page = MutableStateFlow(0)
    override val listLoadingState: StateFlow<Boolean> get() = isReloading

    private val _screenType = MutableStateFlow<ExpressionListType?>(null)
    override val screenType: StateFlow<ExpressionListType?> = _screenType.asStateFlow()

    /**
     * Both expressionItems and startLessonButtonEnabled filter out a null type, so neither
     * produces a value until this has been called once.
     */
    override fun setScreenType(type: ExpressionListType) {
        _screenType.value = type
    }

    internal val expressions = MutableStateFlow<List<Expression>>(emptyList())
    internal val expressionCategory = MutableStateFlow<ExpressionCategory?>(null)
    /**
     * Holds the ids of expressions that have a favourite request in flight. The list also serves
     * as the lock in onItemFavouriteButtonClicked.
     */
    internal val expressionFavouritesInProgress: MutableList<Long> = Collections.synchronizedList(mutableListOf<Long>())

    /**
     * Rebuilt whenever the type, the expressions, the reload flag or the paging state changes. The
     * first matching branch wins, so reloading hides any expressions already loaded.
     */
    override val expressionItems: StateFlow<List<ExpressionListItem>> =
        combine(
            screenType.filterNotNull(),
            expressions,
            isReloading,
            pagingState,
        ) { type, expressions, isReloading, pagingState ->
            val newList = mutableListOf<ExpressionListItem>()
            when {
                // Ten placeholders with ids -1 to -10, each followed by a placeholder separator,
                // give 20 rows. Negative ids keep them apart from real expression ids.
                isReloading -> {
                    // Placeholder rows are shown while the list is being reloaded
                    (1..10).forEach { id ->
                        newList.add(ExpressionListItem.Placeholder(id.toLong() * -1))
                        newList.add(ExpressionListItem.Separator(isPlaceholder = true))
                    }
                }
                // An empty, loaded list renders only a header for the current type.
                expressions.isEmpty() -> {
                    newList.add(ExpressionListItem.Header(type))
                }
                else -> {
                    val expressionRows = mutableListOf<ExpressionListItem>()
                    expressions.forEach { expression ->
                        expressionRows.add(ExpressionListItem.ExpressionItem(expression.id, expression))
                        expressionRows.add(ExpressionListItem.Separator(isPlaceholder = false))
                    }
                    // No separator after the last expression
                    newList.addAll(expressionRows.dropLast(1))
                    if (pagingState == ExpressionListStatus.LOADING) {
                        newList.add(ExpressionListItem.Loading)
                    }
                }
            }
            return@combine newList
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * -1 means no visible position has been reported yet.
     */
    private val lastVisibleItemIndex = MutableStateFlow(-1)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    internal val lessonAvailabilityStatus = MutableStateFlow<LessonAvailabilityStatus?>(null)

    /**
     * Emits UNINITIALIZED until all five sources have produced a value. A null user is filtered
     * out, so the result waits for a non-null user.
     */
    val timerVisibility: StateFlow<TimerVisibility> =
        combine(
            lastVisibleItemIndex,
            userRepository.observeUser(100L).filterNotNull(),
            expressionItems,
            isReloading,
            isListHeightCompletelyFilled,
            TimerVisibilityCalculator(),
        )
            .stateIn(viewModelScope, whileViewSubscribed, TimerVisibility.UNINITIALIZED)

    override fun getPageIndexState(): StateFlow<TimerVisibility> = timerVisibility

    override val startLessonButtonEnabled: StateFlow<Boolean> =
        combine(expressionItems, screenType.filterNotNull(), expressions, StartLessonEnabledCheck())
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun setLoading(isHeightCompletelyFilled: Boolean) {
        isListHeightCompletelyFilled.value = isHeightCompletelyFilled
    }

    /**
     * The collector is launched before the first emit. onScreenAppear has no replay, so an
     * emission made before the collector subscribes would not reach it.
     */
    init {
        viewModelScope.launch {
            onScreenAppear.throttleFirstDefault(
                throttlePeriod = 400,
                dateTimeProvider = dateTimeProvider,
            ).collectLatest(ExpressionListInitCoroutine(this@ExpressionListViewModelImpl))
        }
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    /**
     * Clears everything back to its initial values: rows return to placeholders, the lesson status
     * becomes unknown and paging restarts at page 0.
     */
    override fun onStop() {
        isReloading.value = true
        expressions.value = emptyList()
        lessonAvailabilityStatus.value = null
        pagingState.value = ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET
        page.value = 0
    }

    override fun onPositionChanged(visibleItemIndex: Int) {
        lastVisibleItemIndex.value = visibleItemIndex
    }

    /**
     * Acts only when paging is IDLE. Calls made while a page is already LOADING, or before the
     * first page, do nothing. Setting LOADING first adds the Loading row before the load is
     * triggered.
     */
    override fun refresh() {
        if (pagingState.value == ExpressionListStatus.IDLE) {
            pagingState.value = ExpressionListStatus.LOADING
            viewModelScope.launch { onScreenAppear.emit(Unit) }
        }
    }

    /**
     * Suspends until a lesson availability status is known. After onStop has cleared it, a click
     * waits for the next load to set it.
     */
    override fun onStartLessonButtonClicked() {
        viewModelScope.launch {
            when (lessonAvailabilityStatus.filterNotNull().first()) {
                LessonAvailabilityStatus.AVAILABLE -> {
                    // Both analytics events are recorded before navigating, and both describe the
                    // same lesson type and source as the navigation arguments.
                    analytics.insertAll(
                        AnalyticsEvent.LessonSessionBuilder(
                            lessonType = LessonType.EXPRESSION_EXERCISE,
                            source = LessonSource.PRACTICE,
                            continueFlow = false,
                        ),
                        AnalyticsEvent.LessonPreviewEvent(
                            lessonType = LessonType.EXPRESSION_EXERCISE,
                            source = LessonSource.PRACTICE,
                            continueFlow = false,
                        ),
                        allOrNothing = false,
                    )
                    actions.send(
                        NavigationAction.NavigateToLesson(
                            lessonArguments = LessonArguments(
                                lessonType = LessonType.EXPRESSION_EXERCISE,
                                practiceLessonType = screenType.filterNotNull().first(),
                            )
                        )
                    )
                }
                // A locked lesson leads to the sales screen for the locked-content position
                // instead of the lesson.
                LessonAvailabilityStatus.LOCKED -> actions.send(
                    NavigationAction.NavigateToSales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT))
                )
            }
        }
    }

    /**
     * Only expression rows react to a click. Placeholders, separators, headers and the Loading row
     * are ignored.
     */
    override fun onItemClicked(item: ExpressionListItem) {
        when (item) {
            is ExpressionListItem.ExpressionItem -> {
                actions.send(NavigationAction.NavigateToFlashCardBottomSheet(item.expression))
            }
        }
    }

    /**
     * A second tap on the same expression is ignored while its request is in the list. The id
     * check happens under the lock, but the id is added inside the launched coroutine.
     */
    override fun onItemFavouriteButtonClicked(item: ExpressionListItem.ExpressionItem) {
        synchronized(expressionFavouritesInProgress) {
            if (!expressionFavouritesInProgress.contains(item.expression.id)) {
                viewModelScope.launch {

                    expressionFavouritesInProgress.add(item.expression.id)

                    // The star is flipped locally before the repository call, so the row changes
                    // at once. The handlers passed below receive the item and this view model, and
                    // the id is taken out of the in-flight list in onCompletion.
                    replaceExpression(item.expression.copy(isFavourite = !item.expression.isFavourite))

                    expressionRepository
                        .favouriteExpression(item.expression.id, false)
                        .catchErrors {
                            onEach(FavouriteClickErrorHandler(this@ExpressionListViewModelImpl, item))
                        }
                        .onCompletion(FavouriteClickRemoveHandler(this@ExpressionListViewModelImpl, item))
                        .collect(FavouriteExpressionCollector(this@ExpressionListViewModelImpl))
                }
            }
        }
    }

    /**
     * Swaps in the expression with a matching id and builds a new list, so the StateFlow emits. If
     * no id matches, the content stays the same.
     */
    internal fun replaceExpression(expression: Expression) {
        expressions.value = expressions.value.map { newExpression ->
            if (newExpression.id == expression.id) {
                expression
            } else {
                newExpression
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
    }

    override fun onShopButtonClicked() {
        actions.send(
            NavigationAction.NavigateToShop
        )
    }
}

/*
 * Manages the assignment list for one class and assignment type. setFilters publishes the filters,
 * and once both class id and type are non-null the pager loads assignments.
 * SubscribeToAssignmentsAction is handed the pager's pages. assignmentItems merges assignments,
 * lessons, pager state and loading placeholders into list items, and canShowOverlayViews is
 * derived from those items plus the view's scroll and fill reports. reloadAssignments clears the
 * cached data and restarts the pager, and reaching the bottom of the list asks for the next page.
 */
package assignments

import analytics.DataStore
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.event.bus.EventBus
import action.eventChannel
import app.timer.ExpressionListStreams
import app.user.repository.UserRepository
import assignment.Assignment
import assignment.AssignmentListItem
import assignment.AssignmentLesson
import assignment.AssignmentLoadingPlaceholders.getAssignmentLoadingItems
import pagination.PagingData
import com.belriria.student.model.classroom.AssignmentsType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.pager.Pager
import paging.ExpressionListStatus
import datetime.DateTimeProvider
import lesson.LessonRepository

/**
 * Calls to ExpressionListStreams members are forwarded to learningTimer.
 */
class AssignmentsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val lessonRepository: LessonRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val learningTimer: ExpressionListStreams,
    private val eventBus: EventBus,
    internal val analytics : DataStore,
    private val pager: Pager<List<Assignment>>,
) : BaseViewModelImpl(crashlytics, userRepository), AssignmentsViewModel,
    ExpressionListStreams by learningTimer {

    private val _assignmentsType = MutableStateFlow<AssignmentsType?>(null)
    val assignmentsType = _assignmentsType.asStateFlow()
    private val _classId = MutableStateFlow<String?>(null)
    val classId = _classId.asStateFlow()
    override val actions = eventChannel<AssignmentsViewEvent>()
    /**
     * Null means not loaded. assignmentItems filters nulls out, so combine keeps using the last
     * non-null list until a new one arrives.
     */
    internal val assignments = MutableStateFlow<List<Assignment>?>(null)
    internal val assignmentLessonsByLessonId = MutableStateFlow<Map<Long, AssignmentLesson>?>(null)
    internal val loadingItems = MutableStateFlow<List<AssignmentListItem>?>(null)
    /**
     * reloadAssignments does nothing while this is false, and it sets it back to false after
     * starting a reload.
     */
    internal val isReloadAssignmentsEnabled = MutableStateFlow(false)
    private val _languageCode = MutableStateFlow<String?>(null)
    internal val languageCode = _languageCode.filterNotNull()
    /**
     * Shows loading placeholders until assignments, lessons, pager state and loading items have
     * each emitted at least once.
     */
    override val assignmentItems = combine(
        assignments.filterNotNull(),
        assignmentLessonsByLessonId.filterNotNull(),
        pager.pagerState,
        loadingItems,
    ) { assignments, lessons, pagerState, loadingItems -> buildAssignmentItems(assignments, lessons, pagerState, loadingItems, dateTimeProvider) }
        .stateIn(viewModelScope, whileViewSubscribed, getAssignmentLoadingItems())

    private val isScrolledToBottom = MutableStateFlow(false)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    /**
     * The 100 ms debounce lets quick changes in scroll and fill state settle before one value is
     * emitted. The value stays null until then.
     */
    override val canShowOverlayViews = combine(
        assignmentItems,
        isScrolledToBottom,
        isListHeightCompletelyFilled,
        ::canShowOverlayViews,
    ).debounce(100L).stateIn(viewModelScope, whileViewSubscribed, null)

    init {
        viewModelScope.launch {
            // Each new class id or type starts loadAssignments again, so changing only the type
            // reloads with the same classId entry.
            combine(classId.filterNotNull(), assignmentsType.filterNotNull()) { classId, assignmentsType ->
                pager.loadAssignments(
                    viewModelScope,
                    mapOf(
                        "classId" to classId,
                        "assignmentType" to assignmentsType.typeName
                    ),
                    ::trackClassAssignmentVisibleItemCountAnalyticsEvent,
                )
            }.collect()
        }
        // Once the first list item is a header that has finished loading, notify the view after a short delay
        viewModelScope.launch {
            // collectLatest cancels a pending 300 ms wait when a newer finished header arrives, so
            // the event is sent only after the list stops changing.
            assignmentItems
                .map { it.firstOrNull() }
                .filterIsInstance<AssignmentListItem.HeaderItem>()
                .filterNot { it.isLoading }
                .collectLatest {
                    delay(300L)
                    actions.send(AssignmentsViewEvent.ExpressionLoadingEvent)
                }
        }

        viewModelScope.launch {
            // Runs in its own coroutine, so its work on the pages does not block the other
            // collectors.
            SubscribeToAssignmentsAction(this@AssignmentsViewModelImpl, pager.pages)()
        }
    }

    override fun setFilters(assignmentsType: AssignmentsType, classId: String, languageCode: String) {
        _assignmentsType.value = assignmentsType
        _classId.value = classId
        _languageCode.value = languageCode
    }

    override fun reloadAssignments() {
        // Ignored while a page is loading. For example, pagerState LOADING with the flag true
        // still returns early.
        if (pager.pagerState.value == ExpressionListStatus.LOADING || !isReloadAssignmentsEnabled.value) return
        // The view is told to reset before the placeholders replace the current items.
        actions.send(AssignmentsViewEvent.Reset)
        loadingItems.value = getAssignmentLoadingItems()
        assignments.value = null
        assignmentLessonsByLessonId.value = null
        pager.reloadAssignments()
        isReloadAssignmentsEnabled.value = false
    }

    override fun setScrolledToBottom(isAtBottom: Boolean) {
        isScrolledToBottom.value = isAtBottom
        // Each true report requests another page, while false only updates the overlay state.
        if (isAtBottom) pager.loadNextPage()
    }

    override fun setListHeightFilled(isHeightCompletelyFilled: Boolean) {
        isListHeightCompletelyFilled.value = isHeightCompletelyFilled
    }

    override fun onItemClicked(item: AssignmentListItem) = openClickedItem(item)

    // No analytics event for the visible item count exists in the app.
    private fun trackClassAssignmentVisibleItemCountAnalyticsEvent(page: PagingData<List<Assignment>>) = Unit
}

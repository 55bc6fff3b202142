/*
 * Drives the practice-lesson search screen. Typed text is trimmed, debounced and de-duplicated,
 * then paired with the chosen lesson type to start a paged search. Queries under three characters
 * clear the results and show a minimum-characters empty state instead. Loaded items, pager load
 * state, lesson type and empty-state model are merged by ListItemsBuilder into the rows the screen
 * shows. A separate timer visibility is derived from the user's pro flag and the list's scroll and
 * fill flags. Pager and timer calls are delegated to the injected objects.
 */
package app.practice.searchlessons

import app.base.BaseViewModelImpl
import app.chatbot.emptystate.ChatbotEmptyStateModel
import app.chatbot.emptystate.LevelItem
import app.crashlytics.ExceptionRecorder
import app.di.dashboard.toLessonType
import action.EventChannelFactory
import app.expressions.list.ExpressionListPager
import paging.ExpressionListStatus
import app.timer.ExpressionListStreams as LearningTimer
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import analytics.AnalyticsEvent
import analytics.DataStore as AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import dashboard.lesson.content.LessonSource
import app.practice.searchlessons.SearchLessonsEvent as SearchLessonsAction
import expressions.overview.LessonItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SearchLessonsViewModelImpl @Inject constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val analytics: AnalyticsTracker,
    private val learningTimer: LearningTimer,
    private val pager: ExpressionListPager<List<LessonItem>>,
) : BaseViewModelImpl(crashlytics, userRepository), SearchLessonsViewModel,
    ExpressionListPager<List<LessonItem>> by pager,
    LearningTimer by learningTimer {

    /**
     * Holds the coroutine of the latest page load, so a newer query can cancel it before starting
     * its own.
     */
    private var currentSearchJob: Job? = null
    private val _screenType = MutableStateFlow<PracticeLessonsType?>(null)
    override val practiceLessonType: StateFlow<PracticeLessonsType?> =
        _screenType.asStateFlow()

    /**
     * Lessons loaded for the current query. Each new search and clearResults empty it, and
     * loadMoreIfNotEmpty reads it to decide whether paging may continue.
     */
    private val levelContent = MutableStateFlow<List<LessonItem>>(emptyList())
    override val actions = EventChannelFactory.create<SearchLessonsAction>(this)

    private val emptyListContentType = MutableStateFlow<ChatbotEmptyStateModel?>(null)
    internal fun getLevelContent() = levelContent
    internal fun getEmptyListContentType() = emptyListContentType
    private val isScrolledToBottom = MutableStateFlow(false)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    /**
     * Because two inputs pass through filterNotNull, this stays at its initial empty list until
     * both a lesson type and an empty-state model have been set. Eagerly starts collecting when
     * the view model is built, not when the screen subscribes.
     */
    override val listItems: StateFlow<List<LevelItem>> = combine(
        _screenType.filterNotNull(),
        levelContent,
        pager.loadState,
        emptyListContentType.filterNotNull(),
        ListItemsBuilder()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override val searchText = MutableStateFlow("")
    private val timerSettings = userRepository.observeUser(100.toLong())

    /**
     * Cases are checked in order. A pro user always hides the timer. A list that does not fill the
     * screen shows it. Scrolled to the bottom with the last page reached hides it. The load state
     * is only read at evaluation time, so a change to it alone does not re-run this block.
     */
    private val timerVisibility = combine(
        timerSettings.filterNotNull(),
        isScrolledToBottom,
        isListHeightCompletelyFilled
    ) { user, scrolled, listFilled ->
        when {
            user.isPro -> TimerVisibility.HIDE
            !listFilled -> TimerVisibility.SHOW
            scrolled && pager.loadState.value == ExpressionListStatus.LAST_PAGE_REACHED -> TimerVisibility.HIDE
            else -> TimerVisibility.SHOW
        }
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        TimerVisibility.UNINITIALIZED
    )
    override fun getPageIndexState(): StateFlow<TimerVisibility> = timerVisibility

    init {

        viewModelScope.launch {
            // Example: typing "abc" and then "abc " trims both to "abc", and distinctUntilChanged
            // lets only one search through. Dropping the first value keeps the initial empty text
            // from triggering a search at startup.
            val searchQuery = searchText
                .drop(1) // skip the initial value
                .map { it.trim() }
                .debounce(500)
                .distinctUntilChanged()

            // This also re-runs handleSearch when the lesson type changes while the text stays the
            // same.
            combine(searchQuery, _screenType.filterNotNull()) { listText, listType ->
                handleSearch(listText, listType)
            }.collect()
        }

        viewModelScope.launch {
            // collectLatest cancels the collector's work for the previous type as soon as a new
            // type arrives.
            _screenType.filterNotNull().collectLatest(PracticeTypeCollector(this@SearchLessonsViewModelImpl))
        }

    }

    override fun setScrolledToBottom(value: Boolean) {
        isScrolledToBottom.value = value
    }

    override fun setPracticeLessonsType(lessonsType: PracticeLessonsType) {
        _screenType.value = lessonsType
    }

    override fun setListHeightCompletelyFilled(value: Boolean) {
        isListHeightCompletelyFilled.value = value
    }

    override fun clearSearchText() {
        searchText.value = ""
    }

    override fun onBackClicked() {
        actions.send(SearchLessonsAction.NavigateBack)
    }

    override fun onSearchClosed() {
        actions.send(SearchLessonsAction.NavigateBack)
    }

    override fun loadMoreIfNotEmpty() {
        // Stops paging when nothing is loaded, for example right after a short query has reset the
        // pager.
        if (levelContent.value.isNotEmpty()) {
            pager.loadNextPage()
        }
    }

    private fun handleSearch(text: String, type: PracticeLessonsType) {
        val minLimit = 3
        // Example: "ab" has length 2, so the list is cleared, the pager is reset and the
        // minimum-characters state is shown. "abc" has length 3 and goes on to load.
        if (text.length < minLimit) {
            currentSearchJob?.cancel()
            currentSearchJob = null
            emptyListContentType.value = ChatbotEmptyStateModel.MinimumSearchCharactersState
            levelContent.value = emptyList()
            pager.resetPager()
            return
        }

        // The old job is cancelled before the list and pager are reset, so the old job cannot
        // write into the new search's state.
        currentSearchJob?.cancel()
        levelContent.value = emptyList()
        pager.resetPager()

        currentSearchJob = viewModelScope.launch {
            // The page load runs in the search job's scope, but the result subscriber is launched
            // in viewModelScope. That subscriber is therefore not a child of currentSearchJob.
            pager.loadPage(
                this,
                mapOf(
                    "searchText" to text,
                    "practiceLessonType" to type
                ),
                loadingResultHandler = { pages -> viewModelScope.launch(block = LevelContentsSubscriber(this@SearchLessonsViewModelImpl, pages as kotlinx.coroutines.flow.Flow<List<LessonItem>>)) }
            )
        }
    }

    override fun clearResults() {
        // Resets only when something is loaded, so repeated calls on an empty list leave the pager
        // untouched.
        if (levelContent.value.isNotEmpty()) {
            levelContent.value = emptyList()
            pager.resetPager()
        }
    }

    override fun onItemClicked(item: LevelItem) {
        // Only lesson rows react to clicks, and rows still loading are ignored.
        if (item !is LevelItem.LevelContentLessonItem || item.isLoading) return

        // Locked lessons open sales at the locked-content position. No analytics are sent and the
        // lesson is not opened.
        if (item.isLocked) {
            actions.send(SearchLessonsAction.NavigateToSales(SalesMode.FetchByPosition(position = SalesPosition.LOCKED_CONTENT)))
            return
        }
        viewModelScope.launch {
            // analytics
            analytics.insertAll(
                *arrayOf(
                    AnalyticsEvent.LessonSessionBuilder(
                        lessonType = item.lessonType.toLessonType(),
                        source = LessonSource.PRACTICE
                    ),
                    AnalyticsEvent.LessonPreviewEvent(
                        lessonType = item.lessonType.toLessonType(),
                        source = LessonSource.PRACTICE
                    )
                ),
                allOrNothing = false
            )
            // The lesson id is taken from the row, and the type is converted the same way as for
            // the analytics events above.
            val args = LessonArguments(
                lessonId = item.id,
                lessonType = item.lessonType.toLessonType()
            )
            actions.send(SearchLessonsAction.NavigateToLesson(args))
        }
    }
}

/*
 * Pages through a user's earned streaks for a calendar screen. A page request (a page number plus
 * a retry attempt) drives currentStreak, which fetches each page through the repository and caches
 * the result. The previous-page flag, the next-page flag and the grouped day items all derive from
 * that one stream. The page-change methods move the page only when no fetch is running and the
 * matching flag is true.
 */
package app.streak3

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.streak.display.buildDayItems
import app.streak.display.groupStreakItems
import app.streak.ui.AnimationMode
import app.streak.ui.AnimationState
import app.streak.ui.ShownIn
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class StreakCalendarViewModel(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), StreakCalendarView {
    override val actions: ActionChannel<StreakCalendarAction> = EventChannelFactory.create(this)

    /**
     * Set when a fetch starts and cleared when it completes, including when flatMapLatest cancels
     * the fetch because the page changed.
     */
    private val isDataFetchingInProgress = MutableStateFlow(false)

    /**
     * attempt lets a retry produce a new request for the same page; page starts at 0.
     */
    private val _currentPage = MutableStateFlow(StreakPageRequest(page = 0, attempt = 0))

    private val currentPage = _currentPage.asStateFlow()

    /**
     * Also holds null results: containsKey, not a null check, decides a hit, so a page that
     * returned null is not fetched again.
     */
    private val streakCache: MutableMap<Int, EarnedStreak?> = mutableMapOf()

    // Pages that were already loaded are served from the cache without a new request
    private val streakFlow: (page: Int) -> Flow<EarnedStreak?> = { page ->
        when {
            streakCache.containsKey(page) -> flowOf(streakCache[page])

            else -> userRepository.getEarnedStreak(page = page)
                .onStart {
                    isDataFetchingInProgress.value = true
                }
                .onEach {
                    // Only emitted values are cached, so a failed fetch leaves no entry and the
                    // retry fetches the page again.
                    streakCache[page] = it
                }.onCompletion {
                    isDataFetchingInProgress.value = false
                }.catchErrors {
                    setRetry(retryId) {
                        // Bumping attempt gets the same page past distinctUntilChanged, e.g. (3,0)
                        // to (3,1), which restarts streakFlow(3).
                        _currentPage.update { prev -> prev.copy(attempt = prev.attempt + 1) }
                    }
                }
        }
    }

    /**
     * flatMapLatest drops the previous page's flow when a new request arrives; the value is null
     * until the first page emits.
     */
    private val currentStreak = currentPage
        .map { it.page to it.attempt }
        .distinctUntilChanged()
        .flatMapLatest { (page, _) -> streakFlow(page) }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = null,
        )

    private val previousPageAvailable = currentStreak
        .map { streak ->
            streak?.hasPreviousPage ?: false
        }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = false,
        )

    private val nextPageAvailable = currentStreak
        .map { streak ->
            streak?.hasNextPage ?: false
        }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = false,
        )

    override fun observeEarnedStreak() = currentStreak

    /**
     * Null streaks are skipped, so the groups keep their last value (an empty list at first) while
     * a page loads.
     */
    private val streakGroups = currentStreak
        .filterNotNull()
        .map { streak -> streak.buildDayItems(AnimationState.STATIC_FINAL_STATE) }
        .map { dayItems ->
            val mode = AnimationMode.SNAP_TO_END
            val source = ShownIn.STREAK_CALENDAR

            dayItems.groupStreakItems(mode, source)
        }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = emptyList(),
        )

    override fun observeStreakGroups() = streakGroups

    override fun refreshCalendar() {
        if (!isDataFetchingInProgress.value && previousPageAvailable.value) {
            // Moves to a higher page number, e.g. 0 to 1, only when the current streak reports a
            // previous page.
            _currentPage.update { prev -> prev.copy(page = prev.page + 1) }
        }
    }

    /**
     * Emits the next-page flag, not the in-flight flag.
     */
    override fun observeLoading() = nextPageAvailable

    override fun hideLoadingIndicator() {
        if (!isDataFetchingInProgress.value && nextPageAvailable.value) {
            // Lowers the page number when the current streak reports a next page and nothing is
            // loading.
            _currentPage.update { prev -> prev.copy(page = prev.page - 1) }
        }
    }

    override fun observeCalendarVisible() = previousPageAvailable

    override fun dismissCalendar() {
        actions.send(StreakCalendarAction.Close)
    }
}

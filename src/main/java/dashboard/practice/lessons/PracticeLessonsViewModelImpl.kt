/*
 * Builds the practice lesson list for one screen type and the user's current level, and turns list
 * taps into navigation actions. The screen type comes from setLessonType; the level comes from the
 * user repository or showLevelName. Lessons are fetched on screen appearance, throttled, and on a
 * classroom reload event, then stored in levelContent. lessonItems combines type, level, content
 * and loading state. canShowOverlayViews adds the scroll and fill flags. onStop resets content and
 * loading so the next start begins from a loading state.
 */
package dashboard.practice.lessons

import analytics.AnalyticsEvent
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import action.EventChannelFactory
import app.chatbot.emptystate.LevelItem.LevelContentLessonItem
import app.chatbot.emptystate.LevelItem.LevelDropdownItem
import app.chatbot.emptystate.LevelItem
import app.crashlytics.ExceptionRecorder
import app.di.dashboard.toLessonType
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.flow.throttleFirst
import app.inject.content.ContentRepository
import datetime.DateTimeProvider
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.LevelNameDetails
import dashboard.lesson.content.LessonSource
import expressions.overview.LessonItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PracticeLessonsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    private val contentRepository: ContentRepository,
    private val eventBus: EventBus,
    private val analytics: DataStore
): PracticeLessonsView, BaseViewModelImpl(crashlytics, userRepository) {

    override val actions = EventChannelFactory.create<PracticeLessonsAction>(this)
    /**
     * replay = 1 lets a collector that subscribes after onStart still receive the last appearance.
     * The extra buffer lets emit return without waiting for the collector.
     */
    val onScreenAppear = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 5)
    private val levelContent = MutableStateFlow<List<LessonItem>>(emptyList())
    /**
     * Starts true, so the list is in a loading state until the first fetch finishes.
     */
    private val isLoading = MutableStateFlow(true)
    private val _screenType = MutableStateFlow<PracticeLessonsType?>(null)
    val screenType = _screenType.asStateFlow()
    private val _level = MutableStateFlow<LevelNameDetails?>(null)
    val level = _level.asStateFlow()
    /**
     * filterNotNull on type and level means nothing is combined until both are set. Until then,
     * lessonItems stays at its initial empty list.
     */
    override val lessonItems = combine(
        screenType.filterNotNull(),
        level.filterNotNull(),
        levelContent,
        isLoading,
        LevelContentItemsLambda()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val isScrolledToBottom = MutableStateFlow(false)
    private val isListHeightCompletelyFilled = MutableStateFlow(false)
    /**
     * Starts as null and is shared only while whileViewSubscribed allows, so callers must handle
     * null before the first combination.
     */
    val canShowOverlayViews = combine(
        lessonItems,
        isLoading,
        isScrolledToBottom,
        isListHeightCompletelyFilled,
        CanShowOverlayViewsLambda()
    )
        .stateIn(viewModelScope, whileViewSubscribed, null)

    init {
        viewModelScope.launch {
            // distinctUntilChangedBy ignores user updates that leave currentLevelNameDetails
            // unchanged, so the level flow is not re-emitted for them.
            userRepository.observeUser(100L).filterNotNull().distinctUntilChangedBy { it.currentLevelNameDetails }.collectLatest {
                _level.value = it.currentLevelNameDetails
            }
        }
        viewModelScope.launch {
            // The load runs in a separate launch on viewModelScope. A newer appearance cancels
            // only the collectLatest block, not a fetch already started.
            FilterNotFlow(onScreenAppear, this@PracticeLessonsViewModelImpl).throttleFirst(FETCH_THROTTLE_WINDOW, dateTimeProvider) { true }.collectLatest {
                viewModelScope.launch {
                    // screenType.first() takes the current value, which may still be null. In that
                    // case loadClassroomItems returns without fetching.
                    loadClassroomItems(screenType.first())
                }
            }
        }
        viewModelScope.launch {
            // drop(1) skips the level value current when collection starts. Only later level
            // changes reach LevelNameSuspendLambda.
            level.drop(1).collectLatest(LevelNameSuspendLambda(this@PracticeLessonsViewModelImpl))
        }
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.ReloadLessons::class) {
                loadClassroomItems(screenType.first())
            }
        }
    }

    fun onSearchIconClicked() {
        viewModelScope.launch {
            // Suspends until a screen type has been set, so the search action always carries a
            // non-null type.
            actions.send(PracticeLessonsAction.NavigateToLessonSearch(screenType.filterNotNull().first()))
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // The visibility flag is stored as isScrolledToBottom, one of the inputs to
        // canShowOverlayViews.
        isScrolledToBottom.value = visible
    }

    private suspend fun loadClassroomItems(
        screenType: PracticeLessonsType?
    ) {
        // Set before the null check, so a null screenType returns with isLoading still true.
        isLoading.value = true
        val topic = screenType ?: return
        // Suspends until a level is known and uses only the first emission of the repository flow.
        // Errors from that flow become Result.failure and are not thrown.
        contentRepository.getPracticeLessons(level.filterNotNull().first().level, topic).map { Result.success(it) }.catch { emit(Result.failure(it)) }.first().fold(
            onFailure = { error ->
                crashlytics.recordException(error)
                levelContent.value = emptyList()
            },
            onSuccess = { content ->
                levelContent.value = content.filterNot { lessonItem ->
                    lessonItem is LessonItem.Lesson && lessonItem.level != level.first()?.level
                }
            }
        )
        // Runs after both the success and failure branches, so the loading state always ends once
        // a fetch completes.
        isLoading.value = false
    }

    override fun showLevelName(levelNameDetails: LevelNameDetails) {
        _level.value = levelNameDetails
    }

    override fun setLessonType(type: PracticeLessonsType) {
        _screenType.value = type
    }

    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    override fun onStop() {
        // Returns to the loading, empty state so stale lessons are not shown when the screen
        // appears again.
        isLoading.value = true
        levelContent.value = emptyList()
    }

    override fun setContentVisible(visible: Boolean) {
        isListHeightCompletelyFilled.value = visible
    }

    override fun clearLessons() { levelContent.value = emptyList() }

    override fun canShowOverlays() = canShowOverlayViews

    override fun showLesson(item: LevelItem) {
        when (item) {
            is LevelContentLessonItem -> {
                // Taps on items still loading are ignored.
                if (item.isLoading) return

                if (item.isLocked) {
                    // Locked lessons open sales at the LOCKED_CONTENT position instead of the
                    // lesson.
                    actions.send(PracticeLessonsAction.NavigateToSales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
                    return
                }

                viewModelScope.launch {
                    // Both analytics events are inserted before the navigation action is sent,
                    // because the two calls run in order in the same coroutine.
                    analytics.insertAll(
                        *arrayOf(
                            AnalyticsEvent.LessonSessionBuilder(
                                null,
                                item.lessonType.toLessonType(),
                                LessonSource.PRACTICE,
                                false
                            ),
                            AnalyticsEvent.LessonPreviewEvent(
                                null,
                                item.lessonType.toLessonType(),
                                LessonSource.PRACTICE,
                                false
                            )
                        ),
                        allOrNothing = false
                    )

                    actions.send(PracticeLessonsAction.NavigateToLesson(
                        LessonArguments(
                            lessonId = item.id,
                            lessonType = item.lessonType.toLessonType()
                        )
                    ))
                }
            }
            is LevelDropdownItem -> {
                // Waits for a non-null level and passes it with the navigation action.
                viewModelScope.launch {
                    actions.send(
                        PracticeLessonsAction.NavigateToRendaTo(
                            level.filterNotNull().first()
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    private companion object {
        /**
         * The window passed to throttleFirst, which limits how often screen appearances trigger a
         * fetch.
         */
        const val FETCH_THROTTLE_WINDOW = 400L
    }
}

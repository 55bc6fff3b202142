/*
 * Backs a level-picking screen: user, loading flag, mode, cancelability, placement-test button
 * visibility and the level item list are exposed as state flows. The derived flows filter out a
 * null mode, so they stay at their initial values until selectMode is called. Clicks become haptic
 * feedback, analytics events, user level updates or one-shot actions on the actions channel. Jobs
 * started in init react only to the first mode ever set, while later modes still feed the derived
 * flows.
 */
package com.belriria.student.feature.dashboard.level_chooser

import analytics.AnalyticsEvent
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.User
import app.inject.content.ContentRepository
import app.crashlytics.ExceptionRecorder
import action.eventChannel
import haptics.HapticEffect
import haptics.Vibrator2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import dashboard.lesson.content.LessonSource
import app.rendato.RendaToViewModel
import app.rendato.LevelProgressionsLoader
import app.course.chooser.LanguageLevel
import app.course.chooser.LanguageLevelItem
import app.course.chooser.ItemState as LevelItemState
import app.learning.progress.LevelProgressions
import app.user.repository.UserRepository

class RendaToViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val contentRepository: ContentRepository,
    internal val analytics: DataStore,
    internal val vibrator: Vibrator2,
) : BaseViewModelImpl(crashlytics, userRepository), RendaToViewModel {

    /**
     * Starts as null, and the combines below filter nulls, so they emit nothing until a real user
     * arrives.
     */
    override val user: StateFlow<User?> = userRepository.observeUser(100L).stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = null
    )

    override val actions = eventChannel<RendaToAction>()

    internal val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Stays null until setSelectedLevel or an item click; items uses it unfiltered, so the list
     * can be built with no selection.
     */
    internal val selectedLevel = MutableStateFlow<LanguageLevel?>(null)

    internal val levelProgressions = MutableStateFlow<LevelProgressions?>(null)

    private val _mode = MutableStateFlow<RendaToMode?>(null)
    override val mode: StateFlow<RendaToMode?> = _mode.asStateFlow()

    // Only the first mode that gets set
    internal val firstMode = mode.filterNotNull().take(1)

    /**
     * Lazily starts on the first subscriber and keeps running for the life of viewModelScope.
     */
    override val isCancelable: StateFlow<Boolean> = combine(isLoading, mode.filterNotNull(), IsCancelableTransform()).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = false
    )

    override val showPlacementTestButton: StateFlow<Boolean> = combine(
        mode.filterNotNull(), user.filterNotNull(), ShowPlacementTestTransform()
    ).stateIn(
        scope = viewModelScope,
        started = whileViewSubscribed,
        initialValue = false
    )

    /**
     * The combine emits only after every source has a value; selectedLevel emits null at once, but
     * progressions, mode and user must all be non-null first.
     */
    override val items: StateFlow<List<LanguageLevelItem>> = combine(
        selectedLevel,
        levelProgressions.filterNotNull(),
        mode.filterNotNull(),
        user.filterNotNull(),
        ItemsBuilder()
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        // Placeholder items shown until the real data arrives
        initialValue = (0 until 13).map {
            // Thirteen DEFAULT items with levels 0 through 12 are shown until the combine first
            // emits.
            LanguageLevelItem(LevelItemState.DEFAULT, it)
        }
    )

    init {
        viewModelScope.launch {
            // When the first mode asks for a default level, level 0 is applied as a change that is
            // not a level-up.
            ChangeLevelFilterFlow(firstMode).filter {
                (it as RendaToMode.ChangeLevel).isSetDefaultLevelNeeded
            }.collectLatest {
                changeLevel(0, false)
            }
        }
        viewModelScope.launch {
            // Since firstMode yields one value, the updater runs once.
            firstMode.collectLatest(LevelSelectionUpdater(this@RendaToViewModelImpl, userRepository))
        }
        viewModelScope.launch(block = LevelProgressionsLoader(this@RendaToViewModelImpl))
        viewModelScope.launch(block = ScrollToSelectedLevelJob(this@RendaToViewModelImpl))
    }

    override fun setSelectedLevel(level: Int?) {
        // A null level is ignored and keeps the current selection.
        level ?: return
        selectedLevel.value = LanguageLevel[level]
    }

    override fun onItemClicked(item: LanguageLevelItem) {
        viewModelScope.launch {
            // Clicks are ignored while loading, and disabled items neither change the selection
            // nor vibrate.
            if (isLoading.first().not()) {
                if (item.state != LevelItemState.DISABLED) {
                    // The item's level must match some LanguageLevel entry, or first throws.
                    selectedLevel.value = LanguageLevel.entries.first { item.level == it.level }
                    vibrator.vibrate(HapticEffect)
                }
            }
        }
    }

    override fun onContinueButtonClicked() {
        viewModelScope.launch {
            if (isLoading.first()) {
                return@launch
            }
            // Suspends until a level is selected, so a press with no selection waits instead of
            // failing; the analytics event is logged before branching on the mode.
            val level = selectedLevel.filterNotNull().first().level
            analytics.insert(AnalyticsEvent.LevelSelected(level))
            when (mode.filterNotNull().first()) {
                is RendaToMode.ChangeLevel -> {
                    changeLevel(level, true)
                }
                is RendaToMode.SelectLevel -> {
                    // Suspends until progressions load, and the selected level must match one
                    // progression entry, or first throws.
                    val levelProgressions = levelProgressions.filterNotNull()
                    levelProgressions.first().progressions.first {
                        it.level == level
                    }.run {
                        actions.send(
                            RendaToAction.SendSelectedLevelNameDetailsAndDismiss(
                                this.levelNameDetails
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onSolvePlacementTestButtonClicked() {
        viewModelScope.launch {
            // Records the placement-test path as a level selection of -1. Unlike the other click
            // handlers, this one does not check isLoading.
            analytics.insert(AnalyticsEvent.LevelSelected(-1))
            val type = LessonType.PLACEMENT_TEST
            val source = LessonSource.HOME
            analytics.insertAll(
                *arrayOf<AnalyticsEvent>(
                    AnalyticsEvent.LessonSessionBuilder(null, type, source, false),
                    AnalyticsEvent.LessonPreviewEvent(null, type, source, false),
                ),
                allOrNothing = false
            )
            actions.send(
                RendaToAction.StartPlacementTest(
                    LessonArguments(
                        lessonType = type
                    )
                )
            )
        }
    }

    override fun selectMode(mode: RendaToMode) {
        // Each value reaches isCancelable, items and the button flag, but only the first affects
        // the init jobs.
        _mode.value = mode
    }

    internal fun changeLevel(level: Int, isLevelUp: Boolean) {
        // Runs in its own coroutine, so callers return before the update finishes; the continue
        // button passes true and the default-level path passes false.
        viewModelScope.launch(block = UpdateUserLevelCoroutine(level, this, isLevelUp))
    }
}

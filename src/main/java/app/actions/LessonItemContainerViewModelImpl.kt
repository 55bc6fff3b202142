/*
 * Drives a lesson one item at a time and reports navigation and progress as LessonNavigationEvent
 * values on the actions channel. showLesson stores the lesson, and each distinct lesson starts
 * navigateForwardInLessonFlow. That method moves _currentLessonItem to the next item and then
 * calls setLessonProgress, which turns the item into a position in the lesson's progress list. An
 * exercise only advances once setExerciseIdToEvaluate has named it. setEvaluationAvailable stores
 * the grammar-helper flag, which setBottomSheetExpanded later reads to decide which
 * validation-sheet tooltip, if any, to start.
 */
package app.actions

import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import dropdown.DropDownNotificationViewModel
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import action.ActionChannel
import android.os.Bundle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import action.EventChannelFactory
import app.lesson.progress2.FlowProgress
import app.lesson.progress2.LessonMarker
import app.lesson.progress2.LessonFlowProgressItem
import app.user.repository.UserRepository
import haptics.Vibrator2
import app.vibration.VibrationType
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.ExerciseLesson
import com.belriria.student.model.learning.lesson.FlashCards
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LessonItemContainerViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    internal val userSettingsRepository: UserSettingsRepository,
    private val dropdownNotificationViewModel: DropDownNotificationViewModel,
    private val vibrator: Vibrator2
) :
    BaseViewModelImpl(crashlytics, userRepository), LessonItemContainerView,
    DropDownNotificationViewModel by dropdownNotificationViewModel {

    /**
     * Null until the first item is reached, and null again after the last item.
     */
    private val _currentLessonItem = MutableStateFlow<LessonMarker?>(null)
    private val _currentEvaluatedExerciseId = MutableStateFlow<Long?>(null)
    /**
     * Set by setEvaluationAvailable; setBottomSheetExpanded reads it, so it must be set before the
     * sheet expands.
     */
    private var isEvaluationContainsGrammarHelper = false

    private val argument: MutableStateFlow<ExerciseLesson?> = MutableStateFlow(null)
    /**
     * Because of distinctUntilChanged, showing an equal lesson again does not restart the flow.
     */
    private val lesson = argument.filterNotNull().distinctUntilChanged()
    override val actions: ActionChannel<LessonNavigationEvent> = EventChannelFactory.create(this)
    /**
     * With no replay, an event emitted while nobody collects is lost; the one-slot buffer lets
     * tryEmit succeed without suspending while a collector is busy.
     */
    private val _miniGrammarEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    override val miniGrammarEvents: SharedFlow<Unit> = _miniGrammarEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // The current item is not reset here; if it is absent from the new lesson, indexOf
            // gives -1 and the flow starts at index 0.
            lesson.collect {
                navigateForwardInLessonFlow()
            }
        }
    }

    /** The mini grammar tooltip has been shown: it is not shown again. */
    fun observeLesson() {
        viewModelScope.launch(
            block = UpdateMiniGrammarTooltipSettingCoroutine(this@LessonItemContainerViewModelImpl)
        )
    }

    fun getActionEvents(): ActionChannel<LessonNavigationEvent> {
        return actions
    }

    override fun showLesson(lesson: ExerciseLesson) {
        argument.value = lesson
    }

    override fun setExerciseIdToEvaluate(exerciseId: Long?) {
        _currentEvaluatedExerciseId.value = exerciseId
    }

    override fun setProgress(expressionId: Long) {
        viewModelScope.launch {
            // Suspends until a current item exists, so progress set before the first navigation is
            // applied once one is reached.
            setLessonProgress(
                _currentLessonItem.filterNotNull().first(),
                expressionId
            )
        }
    }

    override fun onFeedbackContinueClicked() {
        navigateForwardInLessonFlow()
        vibrator.vibrate(VibrationType.CLICK)
    }

    /**
     * Runs in a coroutine, so callers that vibrate afterwards do so before the move completes.
     */
    fun navigateForwardInLessonFlow() {
        viewModelScope.launch {
            audioPlayerViewModel.clearAudio()
            val lesson = lesson.first()
            val currentLessonItem = _currentLessonItem.first()
            // Example: items [A, B, C]. Current null gives -1 + 1 = 0, so A comes next; current C
            // gives 3, so getOrNull returns null, meaning the lesson is over.
            val currentLessonItemIndex = lesson.lessonItems.indexOf(currentLessonItem) + 1
            val nextLessonItem = lesson.lessonItems.getOrNull(currentLessonItemIndex)
            // An exercise only moves forward once it is the one being evaluated
            val canNavigateForward = if (currentLessonItem is Exercise) {
                // A StateFlow returns its current value at once, so an exercise whose id was never
                // set blocks the move.
                val evaluatedExerciseId = _currentEvaluatedExerciseId.first()
                evaluatedExerciseId == currentLessonItem.id
            } else {
                true
            }
            if (canNavigateForward) {
                _currentLessonItem.value = nextLessonItem
                nextLessonItem?.let { emitExerciseEvaluation(lesson, it) }
                // A null next item makes setLessonProgress send the result summary.
                setLessonProgress(nextLessonItem, null)
            }
        }
    }

    private fun emitExerciseEvaluation(
        lesson: ExerciseLesson,
        lessonItem: LessonMarker
    ) {
        actions.send(
            LessonNavigationEvent.NavigateToLessonItem(
                lesson.id,
                lessonItem,
                lesson.lessonItems.indexOf(lessonItem) == 0
            )
        )
    }

    suspend fun setLessonProgress(
        lessonItem: LessonMarker?,
        expressionId: Long?
    ) {
        val lessonItems = lesson.first().lessonFlowProgressItemList
        val lessonProgressIndex = if (lessonItem is FlashCards) {
            // With no expression id given, progress points at the first card's expression; if no
            // Expression matches, indexOfFirst yields -1.
            val expressionIdValue = expressionId ?: lessonItem.expressions.first().id
            lessonItems.indexOfFirst { it is Expression && it.id == expressionIdValue }
        } else if (lessonItem == null) {
            // The summary event is sent before the final SetLessonProgress, whose index equals the
            // size, e.g. FlowProgress(7, 7) for seven entries.
            actions.send(LessonNavigationEvent.NavigateToLessonResultSummary)
            lessonItems.size
        } else {
            // Any other item must be a LessonFlowProgressItem, or the cast throws.
            lessonItems.indexOf(lessonItem as LessonFlowProgressItem)
        }

        actions.send(
            LessonNavigationEvent.SetLessonProgress(
                FlowProgress(lessonProgressIndex, lessonItems.size)
            )
        )
    }

    /** The flash cards pager shows the expression of the bundle: the lesson progress follows it. */
    override fun updatePagerProgress(bundle: Bundle) {
        // Bundle.getLong gives 0 when the key is missing.
        setProgress(bundle.getLong("FLASH_CARDS_PAGER_CURRENT_ITEM"))
    }

    /** The dragging tooltip of the validation sheet has been shown: it is not shown again. */
    override fun showEvaluation() {
        viewModelScope.launch {
            ValidationTooltipCoroutine(this@LessonItemContainerViewModelImpl)()
        }
    }

    override fun setBottomSheetExpanded(isExpanded: Boolean) {
        // Collapsing the sheet never shows a tooltip.
        if (!isExpanded) {
            return
        }
        viewModelScope.launch {
            // Users registered with at least app version 5 get the dragging tooltip; others get
            // the mini grammar tooltip. Each needs its own "shown" setting unset and an evaluation
            // with a grammar helper.
            val isRegisteredAtLeast5 =
                fetchUserSetting(UserSettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5)
            if (isRegisteredAtLeast5) {
                val shouldShowTooltip =
                    !fetchUserSetting(UserSettingKey.VALIDATION_SHEET_DRAGGING_TOOLTIP_SHOWN)
                        && isEvaluationContainsGrammarHelper
                if (shouldShowTooltip) {
                    actions.send(LessonNavigationEvent.StartValidationSheetDraggingTooltip)
                    showEvaluation()
                }
            } else {
                val shouldShowTooltip =
                    !fetchUserSetting(UserSettingKey.VALIDATION_SHEET_MINI_GRAMMAR_TOOLTIP_SHOWN)
                        && isEvaluationContainsGrammarHelper
                if (shouldShowTooltip) {
                    actions.send(LessonNavigationEvent.StartValidationSheetMiniGrammarTooltip)
                    observeLesson()
                }
            }
        }
    }

    /**
     * The default passed to getSetting is false, and only the first emitted value is used.
     */
    private suspend fun fetchUserSetting(key: UserSettingKey): Boolean =
        userSettingsRepository.getSetting(key, false).first()

    override fun onLessonCompleted() {
        navigateForwardInLessonFlow()
        vibrator.vibrate(VibrationType.CLICK)
    }

    override fun onLeaveMiniGrammarFeedbackClicked() {
        viewModelScope.launch {
            actions.send(
                LessonNavigationEvent.NavigateToLeaveMiniGrammarFeedback(
                    lesson.first().id,
                    _currentEvaluatedExerciseId.first()!!
                )
            )
        }
    }

    override fun setEvaluationAvailable(isEvaluationContainsGrammarHelper: Boolean) {
        this.isEvaluationContainsGrammarHelper = isEvaluationContainsGrammarHelper
        if (isEvaluationContainsGrammarHelper) {
            // Only a positive flag emits; clearing it emits nothing.
            _miniGrammarEvents.tryEmit(Unit)
        }
    }

    /** A mini grammar review was left: the review screen saved it, the lesson goes on from the sheet. */
    override fun saveStarsCount() = Unit

    // The container has no loading or progress state of its own (the lesson's progress is set with SetLessonProgress)
    override fun hideEvaluation() = Unit
    override fun setLoading(loading: Boolean) = Unit
    override fun showProgress() = Unit
    override fun hideProgress() = Unit

    /**
     * Like the feedback and completion handlers, closing the sheet moves the flow forward and
     * vibrates.
     */
    override fun hideBottomSheet() {
        navigateForwardInLessonFlow()
        vibrator.vibrate(VibrationType.CLICK)
    }
}

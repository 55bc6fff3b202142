package app.lesson.action

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.base.ViewModelContract
import app.timer.ExpressionListStreams
import app.model.Result
import app.lesson.progress2.FlowProgress
import dashboard.lesson.content.LessonContentItem
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import exercise.mapping.ExerciseEvaluation
import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Actions emitted through ActionViewModel are collected by SubscribeToActionsCoroutine in
 * LessonActivity.
 */
interface LessonViewModel : ExpressionListStreams, ViewModelContract, ActionViewModel<LessonAction> {
    fun reload()
    fun loadLesson(arguments: LessonArguments)
    fun onStartAnimation()

    fun observeLessonIdFlow(): SharedFlow<Long?>

    fun updateFavouriteState(state: FlashCardsPagerViewModelImpl.ExpressionsFavouriteState)

    fun onLessonEnded()

    fun observeCanContinue(): StateFlow<Boolean>

    /**
     * Unlike the other observers this returns a mutable flow, so a holder of it can also emit
     * ticks.
     */
    fun observeTimerTicks(): MutableSharedFlow<Long>

    fun observeDialogEvents(): StateFlow<FlowProgress?>
    fun setStartTime(startTime: Long?)

    fun observeLessonState(): StateFlow<Lesson?>
    fun observeRemainingTime(): StateFlow<Long>

    fun observeIsPaused(): StateFlow<Boolean>

    fun observeIsConnected(): StateFlow<Boolean>
    fun onNextClicked()
    fun observeIsLoading(): StateFlow<Boolean>

    fun observeElapsedTime(): StateFlow<Long>

    fun onRestart()

    fun onBackPressed()
    fun observeLessonType(): StateFlow<LessonType?>
    fun onSkipLesson()

    fun observeShowHints(): StateFlow<Boolean?>

    fun onExerciseAnswerReady(exerciseId: Long?)

    fun onHelpClicked()

    fun onCloseClicked()

    fun onStop()

    fun onExpressionClicked(expression: Expression)
    /** Emits true each time a flash card is opened over the lesson (the lesson content pauses its media). */
    val isFlashCardShowing: SharedFlow<Boolean>
    fun onTimerClicked()
    fun observeExpressions(): StateFlow<Result<ExerciseEvaluation>?>

    fun onResumeLesson()

    fun showIntroduction(progress: FlowProgress)

    fun onExpressionSelected(expressionId: Long?)

    fun observeDrariRiaItems(): StateFlow<List<LessonContentItem>?>
    fun setExpressionFavourite(
        expressionId: Long,
        shouldBeFavourite: Boolean
    )
    /**
     * Takes an Int id, while the other expression members take a Long.
     */
    fun saveSelectedAnswers(expressionId: Int, selectedOptions: Set<String>)

    fun onFinishSession()
    /**
     * Suspends, unlike the other members here, so it must be called from a coroutine.
     */
    suspend fun saveProgress(expressionId: Long)

    fun showNotification(notification: Result<ExerciseEvaluation>)

    fun finishLesson()

    fun showChoiceDialog(choiceType: ChoiceType)
    fun onChoiceSelected(choice: Choice)

    /** A choice dialog opened by the lesson item container returned [choice]. */
    fun selectLessonType(choice: Any)
    /** Id of the exercise on screen, null when the current lesson item is not an exercise. */
    val exerciseId: Flow<Long?>
    /** The lesson item on screen, each time it changes. */
    val exerciseInfoFlow: Flow<LessonItemInfo>
    /** The user opened the mini grammar of the validation sheet. */
    fun setIsMiniGrammarOpened()
    /** The feedback sheet's retry button was clicked. */
    fun onRetryClicked()
    /** Ids of the exercises that the learner tries again. */
    fun observeRetry(): Flow<Long>
}

/*
 * Declares the pronunciation screen's view-model contract on top of the exercise evaluation,
 * expression and action view models. Observers read enabled state, speech-recognizer errors and
 * feedback as StateFlows, while the screen drives it through recording, touch, retry and feedback
 * calls.
 */
package pronunciation

import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import com.belriria.student.model.learning.exercise.PronunciationExercise
import exercise.mapping.ExerciseEvaluation
import feature.expression.ExpressionViewModel
import flashcard.FlashCardModel
import permission.ChatbotTip
import speech.engine.ErrorResultHolder

interface PronunciationViewModel : ExerciseEvaluationViewModel<PronunciationExercise, ExerciseEvaluation>, ExpressionViewModel, ActionViewModel<PronunciationAction> {

    fun observeEnabled(): StateFlow<Boolean?>

    fun observeSpeechRecognizerState(): StateFlow<ErrorResultHolder?>

    fun onRecordStart()

    fun onRecordStop()

    fun showFeedback(chatbotTip: ChatbotTip)

    fun onTouchAction(touchEvent: TouchEvent)

    fun retry()

    fun observeFeedback(): StateFlow<FlashCardModel?>

    fun onRecordCancel()
}

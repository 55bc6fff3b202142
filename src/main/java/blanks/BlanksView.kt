/*
 * Declares what the blanks exercise screen observes: typed text, selected blank, check-button
 * visibility and current exercise id as StateFlows, plus a BlanksAction channel. It layers these
 * on top of the evaluation and speech-input contracts.
 */
package blanks

import action.ActionChannel
import action.ActionViewModel
import com.belriria.student.model.learning.exercise.BlanksExercise
import exercise.mapping.ExerciseWithGapsSolutionEvaluation
import app.exercise.subscriptions.ExerciseEvaluationViewModel
import kotlinx.coroutines.flow.StateFlow
import app.speech.input.SpeechInputView

interface BlanksView: ExerciseEvaluationViewModel<BlanksExercise, ExerciseWithGapsSolutionEvaluation>,
        SpeechInputView,
        ActionViewModel<BlanksAction> {
    val inputText: StateFlow<CharSequence?>
    val selectedBlankId: StateFlow<Long?>
    val showCheckButton: StateFlow<Boolean>
    val currentExerciseId: StateFlow<Long?>
    val actionsProperty: ActionChannel<BlanksAction>
}

/*
 * Stores each evaluation result in the view model's mutable state, then plays a haptic cue that
 * matches the outcome.
 */
package singlechoice

import exercise.mapping.ExerciseWithSingleChoiceEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import kotlinx.coroutines.flow.FlowCollector
import app.model.Result

class EvaluationStateCollector(private val viewModel: SingleChoiceViewModelImpl) :
    FlowCollector<Result<ExerciseWithSingleChoiceEvaluation>> {

    override suspend fun emit(value: Result<ExerciseWithSingleChoiceEvaluation>) {
        viewModel.getMutableEvaluation().value = value
        // When data or isCorrect is null, the result only updates the state and no vibration
        // fires.
        if (value.data?.isCorrect == false) {
            viewModel.vibrator.vibrate(HapticErrorEffect)
        } else if (value.data?.isCorrect == true) {
            viewModel.vibrator.vibrate(HapticSuccessEffect)
        }
    }
}

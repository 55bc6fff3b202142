/*
 * Stores every evaluation result in the view model's mutable evaluation state. When an evaluation
 * is present, it plays a success or error haptic effect.
 */
package app.memory.exercise

import app.model.Result
import exercise.mapping.ExerciseWithMemorySolutionEvaluation
import haptics.HapticErrorEffect
import haptics.HapticSuccessEffect
import kotlinx.coroutines.flow.FlowCollector

class EvaluationStateCollector(
    private val viewModel: MemoryExerciseViewModelImpl
) : FlowCollector<Result<ExerciseWithMemorySolutionEvaluation>> {
    override suspend fun emit(value: Result<ExerciseWithMemorySolutionEvaluation>) {
        viewModel.getMutableEvaluation().value = value
        // The state is set first, so results with null data are still stored but cause no
        // vibration.
        val eval = value.data ?: return
        val effect = if (eval.isCorrect) HapticSuccessEffect else HapticErrorEffect
        viewModel.vibrator.vibrate(effect)
    }
}

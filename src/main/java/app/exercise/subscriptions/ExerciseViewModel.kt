/*
 * Declares the contract for an exercise screen's view model: state is exposed as StateFlows, and
 * commands set the current exercise, submit answers and request validation.
 */
package app.exercise.subscriptions

import app.base.ViewModelContract
import app.model.Result
import com.belriria.student.model.learning.exercise.Exercise
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.StateFlow

interface ExerciseViewModel<out ExerciseType : Exercise, out EvaluationType : ExerciseEvaluation> :
    ViewModelContract {

    fun observeCurrentExercise(): StateFlow<ExerciseType?>
    fun observeEvaluation(): StateFlow<Result<@UnsafeVariance EvaluationType>?>
    fun observeShowCheckButton(): StateFlow<Boolean>
    fun observeCurrentExerciseId(): StateFlow<Long?>

    fun setCurrentExerciseId(exerciseId: Long?)

    fun submitExerciseEvaluation(exerciseId: Long, submittedWord: Exercise?)

    fun onValidationRequested()
}

/*
 * Points the view model's letter selection at the slot that findFirstEmptySlot picks for the given
 * exercise.
 */
package zalrovo

import com.belriria.student.model.learning.exercise.ZalroVoExercise
import kotlinx.coroutines.CoroutineScope

class ExerciseReadyCoroutine(private val viewModel: ZalroVoViewModelImpl, private val exercise: ZalroVoExercise) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedLetterPosition.value = viewModel.findFirstEmptySlot(exercise)
    }
}

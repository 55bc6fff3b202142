/*
 * Forwards each exercise id from the fragment's view model to its shared view model, suspending
 * for as long as the id flow keeps emitting.
 */
package zalrovo

import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import kotlinx.coroutines.flow.FlowCollector

class ExerciseIdSubscription(private val fragment: ZalroVoFragment) {

    suspend fun collectExerciseIds() {
        fragment.viewModel.exerciseIdFlow()
            .collect(ExerciseIdCollector(fragment))
    }

    class ExerciseIdCollector<T>(private val fragment: ZalroVoFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A null id is passed on unchanged, and a value of any other type fails the cast.
            val id = value as Long?
            fragment.sharedViewModel.setExerciseId(id)
        }
    }
}

/*
 * Once the shared elapsed-time flow emits this fragment's exerciseId, switches to the
 * show-check-button flow and passes each of its values to setExpressionFavourite for that id.
 */
package app.exercise.subscriptions

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest

suspend fun ShowCheckButtonSubscription(
    owner: BaseExerciseFragment<*>
) {
    owner.sharedViewModel.observeElapsedTime().filter {
        it == owner.exerciseId
    }.flatMapLatest {
        owner.exerciseViewModel.observeShowCheckButton()
    }.collect {
        owner.sharedViewModel.setExpressionFavourite(owner.exerciseId, it)
    }
}

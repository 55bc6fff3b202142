/*
 * Copies each value emitted by the shared elapsed-time flow into the exercise view model as its
 * current exercise id.
 */
package app.exercise.subscriptions

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment

suspend fun CurrentExerciseIdSubscription(
    owner: BaseExerciseFragment<*>
) {
    owner.sharedViewModel.observeElapsedTime().collect { tickTime ->
        owner.exerciseViewModel.setCurrentExerciseId(tickTime)
    }
}

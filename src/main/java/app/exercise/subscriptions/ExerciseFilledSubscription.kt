/*
 * Passes every current exercise id to onExerciseAnswerReady, including null and starting with the
 * StateFlow's present value.
 */
package app.exercise.subscriptions

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment

suspend fun ExerciseFilledSubscription(
    owner: BaseExerciseFragment<*>
) {
    owner.exerciseViewModel.observeCurrentExerciseId().collect(owner.sharedViewModel::onExerciseAnswerReady)
}

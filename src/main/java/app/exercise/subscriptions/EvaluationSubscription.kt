/*
 * Forwards each non-null evaluation result from the exercise view model to the shared view model
 * as a notification.
 */
package app.exercise.subscriptions

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.model.Result
import exercise.mapping.ExerciseEvaluation
import kotlinx.coroutines.flow.filterNotNull

suspend fun EvaluationSubscription(
    owner: BaseExerciseFragment<*>
) {
    // Collecting a StateFlow never completes, so this suspends until the caller's coroutine is
    // cancelled.
    owner.exerciseViewModel.observeEvaluation().filterNotNull().collect {
        owner.sharedViewModel.showNotification(notification = it as Result<ExerciseEvaluation>)
    }
}

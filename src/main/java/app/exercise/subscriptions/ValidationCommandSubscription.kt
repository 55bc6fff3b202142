/*
 * Calls onValidationRequested whenever the shared lesson-id flow emits a value equal to the
 * current exercise's id.
 */
package app.exercise.subscriptions

import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import kotlinx.coroutines.flow.filter

suspend fun ValidationCommandSubscription(
    owner: BaseExerciseFragment<*>
) {
    owner.sharedViewModel.observeLessonIdFlow().filter {
        // The current exercise is read afresh for each emission, and while it is null its id
        // compares as null.
        it == owner.exerciseViewModel.observeCurrentExercise().value?.id
    }.collect { owner.exerciseViewModel.onValidationRequested() }
}

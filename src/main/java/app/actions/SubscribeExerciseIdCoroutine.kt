/*
 * Scrolls the exercise scroll container back to its top when the shared view model's lesson id
 * flow emits a new id.
 */
package app.actions

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.flow.collectLatest

internal object SubscribeExerciseIdCoroutine {

    suspend fun subscribe(fragment: LessonItemContainerFragment) {
        fragment.sharedViewModel.observeLessonIdFlow().collectLatest {
            fragment.binding.scrollContainer.fullScroll(33) // View.FOCUS_UP: the sheet goes back to its top
        }
    }
}

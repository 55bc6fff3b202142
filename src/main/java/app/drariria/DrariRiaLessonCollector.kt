/*
 * Feeds lesson state from the shared view model into the DrariRia view model. collectLesson
 * collects observeLessonState with nulls dropped. LessonCollector then passes each emitted Lesson
 * to viewModel.showLesson, and this suspends for as long as the flow emits.
 */
package app.drariria

import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class DrariRiaLessonCollector(
    private val fragment: DrariRiaFragment
) {

    suspend fun collectLesson() {
        // Because filterNotNull drops nulls, showLesson never receives null, and a null state
        // leaves the last shown lesson in place.
        fragment.sharedViewModel.observeLessonState().filterNotNull().collect(
            LessonCollector(fragment)
        )
    }

    class LessonCollector(
        private val fragment: DrariRiaFragment
    ) : FlowCollector<Lesson> {

        override suspend fun emit(value: Lesson) {
            fragment.viewModel.showLesson(value)
        }
    }
}

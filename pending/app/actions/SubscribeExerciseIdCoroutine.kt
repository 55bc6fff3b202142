package app.actions

import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.flow.collectLatest

internal object SubscribeExerciseIdCoroutine {

    suspend fun subscribe(fragment: LessonItemContainerFragment) {
        fragment.sharedViewModel.exerciseIdToEvaluate().collectLatest {
            fragment.currentBinding.scrollContainer.f(33)
        }
    }
}

/*
 * Listens to the lesson content view model's actions and reports each one to the parent fragment's
 * fragment manager as a "lesson finished" fragment result. subscribe suspends for as long as the
 * actions flow is collected.
 */
package dashboard.lesson.content

import androidx.core.os.bundleOf
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dedicated job class for subscribing to actions flow
 */
internal class SubscribeToActionsJob(
    private val fragment: LessonContentFragment
) {
    suspend fun subscribe() {
        fragment.viewModel.actions.collect(LessonFinishedEmitter(fragment))
    }

    /** Reports the finished lesson content to the parent fragment's fragment manager */
    private class LessonFinishedEmitter(
        private val fragment: LessonContentFragment
    ) : FlowCollector<LessonContentViewModelImpl.LessonContentEvent> {

        override suspend fun emit(value: LessonContentViewModelImpl.LessonContentEvent) {
            // Every event posts the same result under a fixed key with a true flag, whatever the
            // event's value; requireParentFragment throws if the fragment has no parent.
            val bundle = bundleOf("LESSON_CONTENT_FINISHED" to true)
            fragment.requireParentFragment().parentFragmentManager.setFragmentResult(
                "LESSON_CONTENT_REQUEST_KEY",
                bundle
            )
        }
    }
}

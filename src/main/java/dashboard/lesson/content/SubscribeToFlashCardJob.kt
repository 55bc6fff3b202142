/*
 * Calls the view model's onFlashCardShowing each time the analytics flag reports that a flashcard
 * is showing. BooleanFlowAdapter wraps the flag flow, and its inner collector drops false values,
 * so only true values reach collectLatest. subscribe suspends for as long as that collection runs.
 */
package dashboard.lesson.content

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Dedicated job class for subscribing to flashcard related flows
 */
internal class SubscribeToFlashCardJob(
    private val fragment: LessonContentFragment
) {
    suspend fun subscribe() {
        BooleanFlowAdapter(fragment.contentAnalytics.isFlashCardShowing)
            .collectLatest {
                fragment.viewModel.onFlashCardShowing()
            }
    }

    /** Flow decorator that forwards only `true` emissions */
    private class BooleanFlowAdapter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(BooleanFilterCollector(collector))
        }

        private class BooleanFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (value) {
                    downstream.emit(value)
                }
            }
        }
    }
}

/*
 * Forwards transcript actions from the fragment's transcript view model to the fragment's content
 * analytics; subscribe suspends while the actions flow is collected.
 */
package dashboard.lesson.content

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.flow.FlowCollector
import lesson.transcript.TranscriptAction

/**
 * Dedicated job class for subscribing to transcript actions flow
 */
internal class SubscribeToTranscriptJob(
    private val fragment: LessonContentFragment
) {
    suspend fun subscribe() {
        fragment.transcriptViewModel.actionsFlow.collect(TranscriptActionHandler(fragment))
    }

    private class TranscriptActionHandler(
        private val fragment: LessonContentFragment
    ) : FlowCollector<TranscriptAction> {
        override suspend fun emit(value: TranscriptAction) {
            // Only ExpressionClicked is acted on, and the clicked expression is passed to content
            // analytics.
            when (value) {
                is TranscriptAction.ExpressionClicked -> {
                    fragment.contentAnalytics.onExpressionClicked(value.expression)
                }
            }
        }
    }
}

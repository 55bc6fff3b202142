package transcript

import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import kotlinx.coroutines.CoroutineScope
import lesson.transcript.TranscriptAction

// Hands the expression clicked in the transcript to the lesson, which opens its flash card.
class TranscriptSubscription(private val fragment: LessonTranscriptFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actionsFlow.collect { action ->
            when (action) {
                is TranscriptAction.ExpressionClicked -> fragment.sharedViewModel.onExpressionClicked(action.expression)
            }
        }
    }
}

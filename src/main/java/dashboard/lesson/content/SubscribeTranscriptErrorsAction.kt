/*
 * Forwards each transcript error to the fragment's network error dialog recorder. collectLatest
 * drops the handling of an older error when a newer one arrives first.
 */
package dashboard.lesson.content

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscribeTranscriptErrorsAction(private val fragment: LessonContentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.transcriptViewModel.errors.collectLatest(fragment.networkErrorDialogRecorder::handleError)
    }
}

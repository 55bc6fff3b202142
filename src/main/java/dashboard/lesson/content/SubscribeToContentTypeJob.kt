package dashboard.lesson.content

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import com.belriria.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Dedicated job class for subscribing to the content flow for grammar content
 */
internal class SubscribeToContentTypeJob(
    private val fragment: LessonContentFragment
) {
    suspend fun subscribe() {
        fragment.viewModel.contentFlow().collect(GrammarContentFilter(ContentTypeEmitter(fragment)))
    }

    /**
     * Flow decorator that filters only to collect emissions for grammar content
     */
    private class GrammarContentFilter(
        private val downstream: FlowCollector<LessonContent?>
    ) : FlowCollector<LessonContent?> {
        override suspend fun emit(value: LessonContent?) {
            // The safe call makes null content compare unequal, so null and non-grammar content
            // are dropped.
            if (value?.type == LessonCategory.GRAMMAR) {
                downstream.emit(value)
            }
        }
    }

    private class ContentTypeEmitter(
        private val fragment: LessonContentFragment
    ) : FlowCollector<LessonContent?> {

        override suspend fun emit(value: LessonContent?) {
            // The value is ignored; constraints are reapplied on every grammar emission, repeats
            // included.
            fragment.applyLayoutConstraints()
        }
    }
}

/*
 * Hands every lesson emitted by the collected flow to the view model's applyLesson, one at a time
 * and in order.
 */
package app.lesson.action

import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.FlowCollector

internal class LessonModelCollector(
    private val viewModel: LessonSharedViewModelImpl
) : FlowCollector<Lesson> {
    override suspend fun emit(value: Lesson) {
        viewModel.applyLesson(value)
    }
}

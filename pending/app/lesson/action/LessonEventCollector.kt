/*
 * Handles lesson screen events by first taking the current lesson and deriving its intro content,
 * then choosing what to do. On LESSON_SHOWN, an unseen intro posts ShowValteVel and a seen one
 * launches StartLessonJob. On LESSON_INTRO_FINISHED, the completion handler runs if its flag is
 * set, and then IntroFinishedJob and StartLessonJob are both launched.
 */
package app.lesson.action

import androidx.lifecycle.viewModelScope
import app.flow.FlowAdapter
import app.lesson.mapping.toIntroContent
import app.lesson.mapping.toLessonDetails
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LessonEventCollector(
    private val viewModel: LessonSharedViewModelImpl
) : FlowCollector<LessonSharedViewModelImpl.LessonEvent> {
    override suspend fun emit(value: LessonSharedViewModelImpl.LessonEvent) {
        // Suspends until the adapted lesson flow yields a value and uses only that first lesson.
        val lesson = FlowAdapter(viewModel.lesson, 1).first()
        // A lesson without intro content drops the event, so neither branch runs.
        val introContent = lesson.toLessonDetails().toIntroContent() ?: return
        when (value) {
            LessonSharedViewModelImpl.LessonEvent.LESSON_SHOWN -> {
                val isIntroSeen = viewModel.introRepository.isIntroSeen(introContent, false).first()
                if (!isIntroSeen) {
                    viewModel.actions.post(LessonAction.ShowValteVel(lesson))
                } else {
                    viewModel.viewModelScope.launch(block = StartLessonJob(viewModel))
                }
            }
            LessonSharedViewModelImpl.LessonEvent.LESSON_INTRO_FINISHED -> {
                if (viewModel.introCompletionFlag.first()) {
                    viewModel.handleIntroCompletion()
                }
                // The two jobs are launched independently, so starting the lesson does not wait
                // for IntroFinishedJob.
                viewModel.viewModelScope.launch(block = IntroFinishedJob(viewModel, introContent))
                viewModel.viewModelScope.launch(block = StartLessonJob(viewModel))
            }
        }
    }
}

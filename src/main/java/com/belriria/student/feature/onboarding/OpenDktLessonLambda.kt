/*
 * Starts a lesson, pairs it with its DKT assignment, looks up the classroom class and passes each
 * result to OpenDktLessonResultLambda.
 */
package com.belriria.student.feature.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.transformLatest

class OpenDktLessonLambda(
    private val viewModel: OnboardingViewModelImpl,
    private val lessonId: Long,
    private val courseId: Long,
    private val classroomId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // filterIsInstance drops every value startLesson emits that is not a Lesson, so
            // nothing is combined until a Lesson arrives; transformLatest cancels an ongoing
            // classroom lookup whenever a newer pair arrives.
            viewModel.lessonRepository.startLesson(lessonId, null, null, null, null, true).filterIsInstance<Lesson>()
                .combine(
                    viewModel.classroomRepository.getAssignmentByDktAssignmentId(courseId),
                    OpenDktLessonCombineLambda()
                )
                .transformLatest(OpenDktLessonFlatMapLambda(viewModel, classroomId))
                .catchErrors { onEach(OpenDktLessonErrorHandler(viewModel)) }
        }.collectLatest(OpenDktLessonResultLambda(lessonId, viewModel, scope))
    }
}

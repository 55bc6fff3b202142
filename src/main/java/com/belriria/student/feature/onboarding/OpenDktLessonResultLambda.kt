/*
 * Records lesson analytics for a lesson opened from onboarding and sends the matching navigation
 * action, with a back stack only when a classroom class is known.
 */
package com.belriria.student.feature.onboarding

import analytics.AnalyticsEvent
import assignment.DktAssignment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.learning.lesson.Lesson
import dashboard.lesson.content.LessonSource
import kotlinx.coroutines.CoroutineScope

class OpenDktLessonResultLambda(
    private val lessonId: Long,
    private val viewModel: OnboardingViewModelImpl,
    private val scope: CoroutineScope,
) : suspend (Triple<Lesson, DktAssignment, ClassroomClass?>) -> Unit {
    override suspend fun invoke(it: Triple<Lesson, DktAssignment, ClassroomClass?>) {
        // lessonId comes from the constructor rather than the emitted lesson, while the type and
        // assignment id come from the triple.
        val args = LessonArguments(
            lessonId = lessonId,
            lessonType = it.first.type,
            assignmentId = it.second.id,
        )
        // Both events are tagged with the ONBOARDING source and passed with allOrNothing set to
        // false.
        viewModel.analytics.insertAll(
            *arrayOf(
                AnalyticsEvent.LessonSessionBuilder(
                    args.lessonId,
                    args.lessonType,
                    LessonSource.ONBOARDING,
                    false,
                ),
                AnalyticsEvent.LessonPreviewEvent(
                    args.lessonId,
                    args.lessonType,
                    LessonSource.ONBOARDING,
                    false,
                )
            ),
            allOrNothing = false
        )
        // send returns Unit, so the elvis branch runs only when third is null, for example when
        // onboarding was unfinished and the lookup emitted null.
        it.third?.let { classroomCourse ->
            viewModel.actionChannel.send(OnboardingAction.NavigateToLessonWithBackStack(args, classroomCourse))
        } ?: viewModel.actionChannel.send(OnboardingAction.NavigateToLesson(args))
    }
}

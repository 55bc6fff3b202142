/*
 * Turns a lesson type into the first step of an intro lesson on the study plan screen. emit reads
 * the user's onboarding lesson id and pauses. For an onboarding lesson or a placement test it then
 * records a session and a preview analytics event through the view model's data store and sends
 * the matching start event on its action channel. An onboarding lesson with no id falls back to
 * showResourceMessage(null), and any other lesson type throws IllegalArgumentException.
 */
package app.studyplan

import app.user.repository.UserRepository
import analytics.AnalyticsEvent
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import dashboard.lesson.content.LessonSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LessonTypeCollector(
    private val userRepository: UserRepository,
    private val viewModel: StudyPlanViewModelImpl
) : FlowCollector<LessonType> {

    override suspend fun emit(value: LessonType) {
        // The user is read once, before the pause and for every lesson type, so the placement test
        // path fetches it too without using it.
        val onboardingLessonId = userRepository.getUser().onboardingLessonId
        delay(300)
        when (value) {
            LessonType.ONBOARDING_LESSON -> {
                if (onboardingLessonId != null) {
                    // Both events carry the same lesson id, type and onboarding source, and they
                    // are stored in one insertAll call before the start event is sent.
                    viewModel.analytics.insertAll(
                        *arrayOf<AnalyticsEvent>(
                            AnalyticsEvent.LessonSessionBuilder(
                                lessonId = onboardingLessonId,
                                lessonType = LessonType.ONBOARDING_LESSON,
                                source = LessonSource.ONBOARDING,
                            ),
                            AnalyticsEvent.LessonPreviewEvent(
                                lessonId = onboardingLessonId,
                                lessonType = LessonType.ONBOARDING_LESSON,
                                source = LessonSource.ONBOARDING,
                            )
                        ),
                        allOrNothing = false
                    )
                    viewModel.actions.send(
                        StudyPlanEvent.StartOnboardingLesson(
                            LessonArguments(
                                lessonId = onboardingLessonId,
                                lessonType = LessonType.ONBOARDING_LESSON
                            )
                        )
                    )
                    // Returning here keeps the fallback below from running after a lesson was
                    // started.
                    return
                }
                // Reached only when the user has no onboarding lesson id; it takes the same path
                // as a lesson result that lacks a recommended level.
                viewModel.showResourceMessage(null)
            }
            LessonType.PLACEMENT_TEST -> {
                // Unlike the onboarding events, these carry no lesson id, only the type and the
                // onboarding source.
                viewModel.analytics.insertAll(
                    *arrayOf<AnalyticsEvent>(
                        AnalyticsEvent.LessonSessionBuilder(
                            lessonType = LessonType.PLACEMENT_TEST,
                            source = LessonSource.ONBOARDING,
                        ),
                        AnalyticsEvent.LessonPreviewEvent(
                            lessonType = LessonType.PLACEMENT_TEST,
                            source = LessonSource.ONBOARDING,
                        )
                    ),
                    allOrNothing = false
                )
                viewModel.actions.send(
                    StudyPlanEvent.StartPlacementTest(
                        LessonArguments(
                            lessonType = LessonType.PLACEMENT_TEST
                        )
                    )
                )
            }
            else -> throw IllegalArgumentException("Invalid intro lesson type: $value")
        }
    }
}

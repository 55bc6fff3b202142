/*
 * Loads the lesson for the shared lesson view model and publishes it once it arrives. The view
 * model's scope runs the outer continuation, which reads the lesson arguments and the user, starts
 * the lesson, and pairs each lesson with a session emission. Each paired lesson goes to the loaded
 * handler, which records analytics, updates progress and schedulers, then sets the live data. On
 * error, the error handler launches the whole continuation again.
 */
package app.lesson.action

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.PendingEventParams
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

class GetLessonContinuation(
    private val viewModel: LessonSharedViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    /**
     * Drops the session value and passes the lesson through; since zip pairs emissions one to one,
     * the nth lesson waits for the nth session emission.
     */
    private class GetLessonResultContinuation : suspend (Lesson, Unit) -> Lesson {
        override suspend fun invoke(lesson: Lesson, unit: Unit): Lesson {
            return lesson
        }
    }

    // Starts loading the lesson again after an error.
    class GetLessonErrorHandler(
        private val viewModel: LessonSharedViewModelImpl
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            // Runs in a new coroutine in the view model's scope, so the restart re-reads the
            // arguments and the user from the beginning.
            viewModel.viewModelScope.launch(block = GetLessonContinuation(viewModel))
        }
    }

    private class LessonLoadedHandler(
        private val viewModel: LessonSharedViewModelImpl,
        private val lessonArguments: LessonArguments,
        private val user: User
    ) : suspend (Lesson) -> Unit {
        override suspend fun invoke(lesson: Lesson) {
            val lessonStartedProperties = PendingEventParams(
                AnalyticsEvent.LessonSessionBuilder::class,
                lessonArguments.lessonType
            )

            viewModel.analyticsTracker.track(
                pendingEvent = lessonStartedProperties
            ) {
                user

                lesson
            }

            val lessonPreviewProperties = PendingEventParams(
                AnalyticsEvent.LessonPreviewEvent::class,
                lessonArguments.lessonType
            )

            viewModel.analyticsTracker.track(
                pendingEvent = lessonPreviewProperties
            ) {
                lesson

                user
            }

            // Closes the session builder event only after both events above have been tracked.
            viewModel.analyticsTracker.end(
                PendingEventParams(
                    AnalyticsEvent.LessonSessionBuilder::class,
                    lesson.type
                )
            )

            // Stores the current time together with the streak count, which is null when the
            // lesson has no streak.
            viewModel.appSettingsRepository.updateLessonProgress(viewModel.clock.currentTimeMillis(), lesson.streak?.currentStreak)

            viewModel.streakWidgetRefreshScheduler.refreshIfFirstOpenToday()
            viewModel.streakCountDownScheduler.schedule()

            // The lesson is published last, after the progress and scheduler updates.
            viewModel.lessonLiveData.value = lesson
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until arguments are set; this run ignores any later argument values.
        val lessonArguments = viewModel.lessonArgumentsFlow.filterNotNull().first()
        val user = viewModel.userRepository.getCurrentUser()

        val lessonStartFlow = viewModel.lessonRepository.startLesson(
            lessonArguments.lessonId,
            lessonArguments.lessonType,
            user.targetLanguage,
            lessonArguments.practiceLessonType,
            lessonArguments.lessonsUpdatedAt,
            lessonArguments.assignmentId != null
        )

        // Read only once, so a later change does not switch the paired flow.
        val introFinish = viewModel.introFinishedFlow.first()

        // When the intro is unfinished, flowOf gives a single Unit, so zip lets through at most
        // one lesson and then completes.
        val lessonResultFlow = if (introFinish) {
            viewModel.lessonSession.observe()
        } else flowOf(Unit)

        // The lesson is emitted once the session flow has emitted as well.
        val lessonsFlow = viewModel.catchErrors(
            lessonStartFlow.zip(
                lessonResultFlow,
                GetLessonResultContinuation()
            )
        ) {
            GetLessonErrorHandler(viewModel).invoke(it)
        }

        // collectLatest cancels the handler still running for an earlier lesson when a newer one
        // arrives.
        lessonsFlow.collectLatest(LessonLoadedHandler(viewModel, lessonArguments, user))
    }
}

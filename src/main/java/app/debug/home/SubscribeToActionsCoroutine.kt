/*
 * Suspend function object run in a coroutine scope for the debug home fragment. It collects the
 * view model's actions and turns each one into an activity launch, either a lesson or the shop.
 * collectLatest cancels the handling of an action if a newer action arrives before that handling
 * finishes.
 */
package app.debug.home

import launcher.ActivityLauncher.startLesson
import launcher.ActivityLauncher.startShop
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.debug.home.DebugHomeFragment
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscribeToActionsCoroutine(private val fragment: DebugHomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collectLatest {
            // The activity is looked up for each action, and requireActivity throws
            // IllegalStateException if the fragment is not attached at that moment.
            val activity = fragment.requireActivity()
            // There is one branch for each of the four DebugHomeAction objects, so any new action
            // type needs a branch here as well.
            when (it) {
                // Passes lesson id -1 with the audio-video type and leaves out the updated-at
                // argument.
                DebugHomeAction.OpenInvalidLesson -> startLesson(
                    activity, LessonArguments(-1L, LessonType.AUDIO_VIDEO_LESSON)
                )

                // Uses a fixed grammar lesson id together with a fixed lessonsUpdatedAt value
                // given in epoch milliseconds.
                DebugHomeAction.OpenLessonWithOldDate -> startLesson(
                    activity,
                    LessonArguments(lessonId = 16693L, lessonType = LessonType.GRAMMAR, lessonsUpdatedAt = 1667923721000L)
                )

                DebugHomeAction.OpenProWelcome -> startShop(
                    activity, ShopActivityStartDestination.ProWelcome
                )
                
                // Opens the shop's sales destination, which fetches sales by the LOCKED_CONTENT
                // position.
                DebugHomeAction.OpenShop -> startShop(
                    activity, ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(
                        SalesPosition.LOCKED_CONTENT
                    ))
                )
            }
        }
    }
}

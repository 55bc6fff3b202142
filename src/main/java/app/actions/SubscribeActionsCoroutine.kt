/*
 * Routes a lesson item container's navigation events to screen changes, shared view model calls
 * and tooltips. subscribe starts the evaluation subscription as a sibling coroutine, then collects
 * the view model's actions on the current one through ActionCollector. ActionCollector maps each
 * LessonNavigationEvent variant to one response.
 */
package app.actions

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper
import com.belriria.student.feature.analytics.leave_review.ReviewType
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.flow.FlowCollector
import app.lesson.navigation.LessonItemNavigator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal object SubscribeActionsCoroutine {

    /** Follows the container's navigation events and the lesson's evaluations while [fragment] is started. */
    suspend fun subscribe(fragment: LessonItemContainerFragment) = coroutineScope {
        // Launched before the collect below, because that collect suspends for as long as the
        // actions flow runs. coroutineScope returns only once both finish, and a failure in either
        // cancels the other.
        launch { SubscribeEvaluationCoroutine.subscribe(fragment) }
        fragment.viewModel.actions.collect(ActionCollector(fragment))
    }

    class ActionCollector(
        private val fragment: LessonItemContainerFragment
    ) : FlowCollector<LessonNavigationEvent> {

        override suspend fun emit(value: LessonNavigationEvent) {

            when (value) {
                is LessonNavigationEvent.SetLessonProgress -> fragment.sharedViewModel.showIntroduction(value.lessonProgress)
                is LessonNavigationEvent.NavigateToLessonItem -> {
                    val destination = LessonItemNavigator().toNavDirection(
                        value.lessonId,
                        value.lessonItem,
                        value.isFirstItem
                    )
                    // Uses fragment.navController with the id, arguments and options the navigator
                    // built. The feedback event below goes through findNavController and
                    // NavigationHelper instead.
                    fragment.navController.navigate(destination.destinationId, destination.defaultArguments, destination.navOptions)
                }
                is LessonNavigationEvent.NavigateToLessonResultSummary -> fragment.sharedViewModel.run { onLessonEnded(); finishLesson() }
                is LessonNavigationEvent.StartValidationSheetDraggingTooltip -> {
                    // Runs in its own coroutine so that emit returns at once and later events are
                    // not held up by the tooltip wait. The wait pauses while the view is below
                    // STARTED and is cancelled when the view's lifecycle ends.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        fragment.validationSheetDraggingTooltip.awaitAlignTop(fragment.binding.bottomSheet)
                    }
                }
                is LessonNavigationEvent.StartValidationSheetMiniGrammarTooltip -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        fragment.validationSheetMiniGrammarTooltip.awaitAlignTop(fragment.binding.helpButton)
                    }
                }
                is LessonNavigationEvent.NavigateToLeaveMiniGrammarFeedback -> {
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionLessonItemContainerFragmentToLeaveMiniGrammarFeedbackFragment(
                            ReviewType.MiniGrammar(
                                value.lessonId,
                                value.exerciseId
                            )
                        )
                    )
                }
            }
        }
    }
}

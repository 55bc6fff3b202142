package app.actions

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper
import com.belriria.student.feature.analytics.leave_review.ReviewType
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.flow.FlowCollector

internal object SubscribeActionsCoroutine {

    suspend fun subscribe(fragment: LessonItemContainerFragment) {
        fragment.viewModel.actionChannel().collect(ActionCollector(fragment))
    }

    class ActionCollector(
        private val fragment: LessonItemContainerFragment
    ) : FlowCollector<LessonNavigationEvent> {

        override suspend fun emit(value: LessonNavigationEvent) {

            when (value) {
                is LessonNavigationEvent.SetLessonProgress -> fragment.sharedViewModel.setLessonProgress(value.lessonProgress)
                is LessonNavigationEvent.NavigateToLessonItem -> {
                    val destination = fragment.exerciseNavDestinationFactory.createDestination(
                        value.lessonId,
                        value.lessonItem,
                        value.isFirstItem
                    )
                    fragment.navController.navigate(destination.b(), destination.a(), destination.c())
                }
                is LessonNavigationEvent.NavigateToLessonResultSummary -> fragment.sharedViewModel.navigateToLessonResultSummary()
                is LessonNavigationEvent.StartValidationSheetDraggingTooltip -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        fragment.validationSheetDraggingAnchor().awaitAlignTop()
                    }
                }
                is LessonNavigationEvent.StartValidationSheetMiniGrammarTooltip -> {
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        fragment.validationSheetMiniGrammarAnchor().awaitAlign()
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

/*
 * Collects the container view model's action stream for a fragment and turns each action into
 * navigation. Back goes through the activity's back dispatcher. The two forward actions navigate
 * through NavigationHelper with generated directions carrying the lesson type. It suspends while
 * collecting and returns only when collection ends or its coroutine is cancelled.
 */
package app.onboarding

import androidx.navigation.fragment.findNavController
import navigation.NavigationHelper
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun subscribeToActions(fragment: OnboardingItemContainerFragment) {
    with(fragment.viewModel) {
        // collectLatest would cancel an unfinished handler when a newer action arrives, but these
        // handlers do not suspend, so each runs to completion.
        actions.collectLatest { action ->
            when (action) {
                OnboardingAction.NavigateBack -> {
                    // Routing through the dispatcher lets any registered back callbacks handle the
                    // event instead of popping the nav stack directly.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                is OnboardingAction.NavigateToStudyPlan -> {
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionOnboardingItemsContainerFragmentToStudyPlanFragment(action.introLessonType),
                    )
                }

                is OnboardingAction.NavigateToOnboardingSales -> {
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        ActionOnboardingItemsContainerFragmentToOnboardingSalesFragment(action.introLessonType),
                    )
                }
            }
        }
    }
}

/*
 * Turns each SearchLessonsEvent from the view model's action channel into activity-level
 * navigation for the fragment.
 */
package app.practice.searchlessons

import androidx.lifecycle.lifecycleScope
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import kotlinx.coroutines.flow.collect
import launcher.ActivityLauncher

internal fun SearchLessonsFragment.subscribeToActions() {
    // Collection is suspended while the fragment is below the started state and is cancelled with
    // the lifecycle scope, so the requireActivity() calls run only while the fragment is started.
    lifecycleScope.launchWhenStarted {
        viewModel.actions.collect { event ->
            when(event) {
                // Going back finishes the whole hosting activity.
                SearchLessonsEvent.NavigateBack -> requireActivity().finish()
                SearchLessonsEvent.NavigateToShop -> ActivityLauncher.openShop(requireActivity())
                is SearchLessonsEvent.NavigateToLesson -> ActivityLauncher.openLesson(requireActivity(), event.lessonArguments)
                is SearchLessonsEvent.NavigateToSales -> {
                    ActivityLauncher.openShop(
                        requireActivity(),
                        ShopActivityStartDestination.Sales(event.salesMode)
                    )
                }

            }
        }
    }
}

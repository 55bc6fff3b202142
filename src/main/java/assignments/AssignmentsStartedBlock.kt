/*
 * Collects the view model's one-off events for as long as the calling scope runs and turns each
 * into a page action. It opens a lesson or the shop's sales screen through ActivityLauncher, or
 * scrolls the list back to its top.
 */
package assignments

import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import kotlinx.coroutines.CoroutineScope
import launcher.ActivityLauncher

/** While the page is started: handles the view model's events. */
class AssignmentsStartedBlock(private val fragment: AssignmentsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect { event ->
            when (event) {
                is AssignmentsViewEvent.NavigateToLessonEvent ->
                    ActivityLauncher.startLesson(fragment.requireActivity(), event.lessonParams)
                is AssignmentsViewEvent.ShowSalesEvent ->
                    ActivityLauncher.startShop(fragment.requireActivity(), ShopActivityStartDestination.Sales(event.salesMode))
                AssignmentsViewEvent.Reset -> fragment.binding.recyclerView.scrollToPosition(0)
                // The first-assignment event needs no page action here.
                AssignmentsViewEvent.ExpressionLoadingEvent -> Unit
            }
        }
    }
}

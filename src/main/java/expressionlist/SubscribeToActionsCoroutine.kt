/*
 * Collects the view model's actions flow and turns each NavigationAction into a UI effect on the
 * fragment. ActionCollector handles each emitted value in turn. Animation actions swap the
 * RecyclerView's item animator. Lesson and shop actions start an activity through
 * ActivityLauncher, and the flash card action navigates through the fragment's NavController.
 * Collection suspends until the flow ends or the calling coroutine is cancelled.
 */
package expressionlist

import com.belriria.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import launcher.ActivityLauncher
import navigation.NavigationHelper

class SubscribeToActionsCoroutine(val fragment: ExpressionListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return while the flow stays active, so this call occupies the coroutine
        // for as long as actions may arrive.
        fragment.viewModel.actions.collect(
            ActionCollector(
                fragment
            )
        )
    }

    class ActionCollector(val fragment: ExpressionListFragment) :
        FlowCollector<NavigationAction> {
        override suspend fun emit(value: NavigationAction) {
            when (value) {

                NavigationAction.EnableItemAnimations -> {
                    // A new animator is installed each time, replacing whatever animator the list
                    // held before.
                    fragment.binding.expressionsRecyclerView.itemAnimator = NoChangeItemAnimator()
                }

                NavigationAction.DisableItemAnimations -> {
                    // Setting the animator to null turns off all item animations for the list.
                    fragment.binding.expressionsRecyclerView.itemAnimator = null
                }

                is NavigationAction.NavigateToLesson ->
                    ActivityLauncher.startLessonActivity(
                        fragment.requireActivity(),
                        value.lessonArguments
                    )

                is NavigationAction.NavigateToFlashCardBottomSheet ->
                    NavigationHelper.navigateSafely(
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment),
                        ActionToFlashCardBottomSheet(value.expression)
                    )

                is NavigationAction.NavigateToSales ->
                    ActivityLauncher.startShopActivity(
                        fragment.requireActivity(),
                        ShopActivityStartDestination.Sales(salesMode = value.salesMode)
                    )

                // Sales and Shop both open the shop activity, and only the start destination
                // passed in differs.
                NavigationAction.NavigateToShop ->
                    ActivityLauncher.startShopActivity(
                        fragment.requireActivity(),
                        ShopActivityStartDestination.Shop
                    )
            }
        }
    }
}

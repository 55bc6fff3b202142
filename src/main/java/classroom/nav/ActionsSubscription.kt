/*
 * Turns the navigation actions emitted by the classroom activity's view model into activity
 * operations. subscribe collects the actions flow, and a private collector maps each action to one
 * of three operations: showing the menu dialog, finishing the activity, or launching the shop.
 */
package classroom.nav

import androidx.fragment.app.Fragment
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import kotlinx.coroutines.flow.FlowCollector
import launcher.ActivityLauncher

internal class ActionsSubscription(
    private val activity: ClassroomActivity
) {
    /**
     * Does not return until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun subscribe() {
        activity.viewModel.actions.collect(ClassroomActionHandler(activity))
    }

    private class ClassroomActionHandler(
        private val activity: ClassroomActivity
    ) : FlowCollector<NavigationAction> {
        override suspend fun emit(value: NavigationAction) {
            // The subject is a sealed class, so adding an action type requires a new branch here.
            when (value) {
                NavigationAction.ShowMenu -> {
                    val lastFragment: Fragment? = activity.supportFragmentManager.fragments.lastOrNull()
                    // Only the topmost fragment is checked, which stops a second menu from being
                    // stacked on an open one.
                    if (lastFragment !is BrivoFenFragment) {
                        BrivoFenFragment().show(activity.supportFragmentManager, null)
                    }
                }
                NavigationAction.NavigateBack -> {
                    activity.finish()
                }
                NavigationAction.NavigateToShop -> {
                    ActivityLauncher.startShopActivity(
                        activity,
                        ShopActivityStartDestination.Shop
                    )
                }
            }
        }
    }
}

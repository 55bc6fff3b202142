/*
 * Connects the view model's action stream to the fragment: subscribe collects the actions and the
 * nested collector maps each one to an effect. Sales opens the shop activity for a result through
 * the fragment's result launcher, the streak widget intro navigates within the nav graph, and
 * close triggers the activity's back dispatch.
 */
package welreza

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.WelreZaFragment
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import launcher.ActivityLauncher

class WelreZaSubscribeToActions(val fragment: WelreZaFragment) {
    suspend fun subscribe() {
        // Suspends while the actions are being collected, so it has to be called from a coroutine.
        fragment.viewModel.actions.collect(SubscribeToActionsCollector(fragment))
    }

    class SubscribeToActionsCollector(val fragment: WelreZaFragment) :
        FlowCollector<WelreZaAction> {

        override suspend fun emit(value: WelreZaAction) {
            when (value) {
                is WelreZaAction.NavigateToSales -> {
                    ActivityLauncher.launchForResult(
                        fragment.requireActivity(),
                        ShopActivityStartDestination.Sales(salesMode = value.salesMode),
                        ShopActivityMode.DASHBOARD,
                        fragment.resultLauncher
                    )
                }

                is WelreZaAction.NavigateToStreakWidgetIntro -> {
                    NavigationHelper.navigate(this.fragment.findNavController(),
                        ActionWelreZaFragmentToStreakWidgetIntroFragment(salesMode = value.salesMode)
                    )
                }

                WelreZaAction.Close -> {
                    // Goes through the back-pressed dispatcher rather than finishing directly, so
                    // any registered back callbacks still run.
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}

/*
 * Carries out each OnboardingSalesEvent on the OnboardingSalesFragment: it toggles the loading
 * overlay, starts the dashboard, lesson or shop activities, or navigates inside the fragment's nav
 * graph. It is a suspending function object, so it can be handed directly to a flow collector;
 * SubscribeObserversCoroutine does this with collectLatest. Many branches call requireActivity,
 * findNavController or binding, so events must arrive while the fragment is attached and its view
 * exists. Otherwise requireActivity throws IllegalStateException.
 */
package app.onboarding2

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardActivityArgs
import app.ui.view.applyActivityTransition
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import android.content.Intent
import launcher.ActivityLauncher
import navigation.NavigationHelper

class ObserveEventsCoroutine(private val fragment: OnboardingSalesFragment) :
    suspend (OnboardingSalesEvent) -> Unit {
    override suspend fun invoke(value: OnboardingSalesEvent) {
        // The when lists every subclass of the sealed event type, so adding a new event means
        // adding a branch here.
        when (value) {

            is OnboardingSalesEvent.ShowLoadingScreen -> {
                fragment.binding.loadingOverlay.isVisible = true
            }

            is OnboardingSalesEvent.HideLoadingScreen -> {
                fragment.binding.loadingOverlay.isVisible = false
            }

            is OnboardingSalesEvent.NavigateToDashboard -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, DashboardActivity::class.java)
                val extras = DashboardActivityArgs(null).toBundle()
                intent.putExtras(extras)
                // The dashboard is started before finishAffinity is called, so the new activity is
                // already launched when this activity and the ones below it with the same affinity
                // are finished. As a result, pressing back on the dashboard does not return to
                // onboarding.
                activity.startActivity(intent)
                activity.finishAffinity()
                // enter and exit animation resources
                activity.applyActivityTransition(
                    com.belriria.student.R.anim.activity_slide_in_from_right,
                    com.belriria.student.R.anim.activity_slide_out_to_left,
                    12
                )
            }

            is OnboardingSalesEvent.StartOnboardingLesson -> {
                val activity = fragment.requireActivity()
                // The lesson's result is not handled here; it goes back through the fragment's
                // lessonResultLauncher.
                ActivityLauncher.startLesson(
                    activity,
                    value.lessonArguments,
                    fragment.lessonResultLauncher
                )
            }

            is OnboardingSalesEvent.NavigateToWelcomePro -> {
                val activity = fragment.requireActivity()
                // This differs from the NavigateToShop branch only by passing start = ProWelcome;
                // the other branch leaves the start destination to startShop's default. Both use
                // ONBOARDING mode and the fragment's shopResultLauncher.
                ActivityLauncher.startShop(
                    activity,
                    start = ShopActivityStartDestination.ProWelcome,
                    launcher = fragment.shopResultLauncher,
                    mode = ShopActivityMode.ONBOARDING
                )
            }

            is OnboardingSalesEvent.NavigateToThirdPartyLogin -> {
                val loginType = ThirdPartyLoginType.StudyPlan
                // The shared view model is told about the login type before navigating, and the
                // same StudyPlan value is passed to both calls.
                fragment.sharedViewModel.startThirdPartyLogin(loginType)
                navigateToThirdPartyLogin(loginType)
            }

            is OnboardingSalesEvent.NavigateToShop -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.startShop(
                    activity,
                    mode = ShopActivityMode.ONBOARDING,
                    launcher = fragment.shopResultLauncher
                )
            }

            is OnboardingSalesEvent.StartPlacementTest -> {
                val activity = fragment.requireActivity()
                // Placement tests are launched exactly like onboarding lessons, with the same
                // launcher, so the fragment's lessonResultLauncher receives both results.
                ActivityLauncher.startLesson(
                    activity = activity,
                    lessonArguments = value.lessonArguments,
                    launcher = fragment.lessonResultLauncher
                )
            }

            is OnboardingSalesEvent.NavigateToInfo -> {
                val action = ActionToInfoFragment(value.infoType)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
        }
    }

    /**
     * Called only from the NavigateToThirdPartyLogin branch.
     */
    private fun navigateToThirdPartyLogin(loginType: ThirdPartyLoginType.StudyPlan) {
        val action = ActionToThirdPartyLoginFragment(loginType)
        NavigationHelper.navigate(fragment.findNavController(), action)
    }
}

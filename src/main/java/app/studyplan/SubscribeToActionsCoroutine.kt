/*
 * Carries out, on the study plan fragment, each action its view model emits: launching lessons,
 * the shop or the dashboard, navigating to login screens, or running the intro animation. invoke
 * suspends while it collects the actions flow, so it has to be called from a coroutine.
 */
package app.studyplan

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.dashboard.DashboardActivityArgs
import launcher.ActivityLauncher
import navigation.NavigationHelper
import app.studyplan.StudyPlanEvent.*
import ui.overrideActivityTransition
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.study_plan.StudyPlanFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import kotlinx.coroutines.flow.collectLatest

class SubscribeToActionsCoroutine(private val fragment: StudyPlanFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.actions.collectLatest {
            when (it) {
                is StartOnboardingLesson -> {
                    ActivityLauncher.launch(
                        fragment.requireActivity(),
                        it.lessonArguments, fragment.lessonResultLauncher
                    )
                }
                is StartPlacementTest -> {
                    ActivityLauncher.launch(
                        fragment.requireActivity(),
                        it.lessonArguments, fragment.lessonResultLauncher
                    )
                }
                // finishAffinity closes this activity and those below it in the same task, so back
                // does not lead from the dashboard into them.
                NavigateToDashboard -> {
                    val requireActivity = fragment.requireActivity()
                    val intent = Intent(requireActivity, DashboardActivity::class.java)

                    intent.putExtras(DashboardActivityArgs(null).toBundle())
                    requireActivity.startActivity(intent)
                    requireActivity.finishAffinity()
                    requireActivity.overrideActivityTransition(com.belriria.student.R.anim.activity_slide_in_from_right, com.belriria.student.R.anim.activity_slide_out_to_left)
                }
                NavigateToOrganizationLogin -> {
                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(2131361955))
                }
                // The login type is stored on the shared view model and also passed in the
                // navigation action's arguments.
                NavigateToThirdPartyLogin -> {
                    fragment.sharedViewModel.startThirdPartyLogin(ThirdPartyLoginType.StudyPlan)
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        StudyPlanToThirdPartyLoginAction(ThirdPartyLoginType.StudyPlan)
                    )
                }
                StartAnimation -> {
                    // The animation runs in its own coroutine on the view lifecycle scope, so
                    // collectLatest does not cancel it when the next action arrives, and it only
                    // runs while the view is at least started.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        with(fragment) {
                            navigator.animateCard(fragment.currentBinding.card)
                            animateScrollToBottom()
                            fragment.animatedViewGroups.forEach {
                                navigator.animateAlphaScaleViews(
                                    it.toTypedArray(),
                                    alpha = 0.2f,
                                    scale = 1.0f,
                                    time = 2131427343
                                )
                            }
                            // Runs after every group has been handed to animateAlphaScaleViews,
                            // whether or not those calls wait for their animations to end.
                            viewModel.onAnimationsFinished()
                        }
                    }
                }
                is NavigateToSales -> {
                    // The shop opens at the sales screen in onboarding mode with the event's
                    // preloaded mode; its result comes back through salesResultLauncher.
                    ActivityLauncher.launchShop(
                        fragment.requireActivity(),
                        ShopActivityStartDestination.Sales(it.mode),
                        ShopActivityMode.ONBOARDING,
                        fragment.salesResultLauncher
                    )
                }
            }
        }
    }
}

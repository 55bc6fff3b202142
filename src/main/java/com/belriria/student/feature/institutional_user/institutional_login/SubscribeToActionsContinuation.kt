/*
 * Collects the view model's action flow and turns each InstitutionalLoginAction into an Android
 * side effect. The effect is one of: finishing with a result, navigating within the nav graph,
 * handing off to the shared view model, launching the dashboard, restarting, or opening an FAQ
 * URL. collectLatest cancels unfinished handling when a newer action arrives, though no branch
 * here suspends.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.model.user.AuthenticationProvider
import app.dashboard.DashboardActivityArgs
import institutional.InstitutionalLoginNavArgs
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher
import navigation.NavigationHelper
import ui.overrideActivityTransition

/**
 * Call this from a coroutine tied to the fragment's lifetime, because the branches use
 * requireActivity, findNavController and getString, which throw when the fragment is not attached.
 */
internal suspend fun InstitutionalLoginFragment.subscribeToActions() {
    viewModel.actions.collectLatest { action ->
        when (action) {
            is InstitutionalLoginAction.SetResultToKeepOldUserAndClose -> {
                // The two result branches differ only in this Choice, which goes back to the
                // starting activity under DKT_LOGIN_BUNDLE_KEY with RESULT_OK.
                val result = Choice.CONTINUE_WITH_OLD_B2C_USER
                val activity = requireActivity()
                val intent = Intent()
                // The cast selects the Parcelable overload of putExtra, and it throws at runtime
                // if Choice is not Parcelable.
                intent.putExtra("DKT_LOGIN_BUNDLE_KEY", result as Parcelable)
                // setResult has to run before finish, or the result is not delivered.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            is InstitutionalLoginAction.SetResultToContinueWithNewDktUserAndClose -> {
                val result = Choice.REPLACED_B2C_WITH_DKT_PROFILE
                val activity = requireActivity()
                val intent = Intent()
                intent.putExtra("DKT_LOGIN_BUNDLE_KEY", result as Parcelable)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            is InstitutionalLoginAction.NavigateToNextStep -> NavigationHelper.navigateSafely(
                findNavController(),
                InstitutionalLoginNavArgs(
                    step = action.step,
                    isPro = action.isPro,
                    cancelSubscriptionFaqType = action.cancelSubscriptionFaqType,
                    dktLoginRequirement = action.dktLoginRequirement,
                    publicAdministrationAuthToken = action.publicAdministrationAuthToken,
                    publicAdministrationPollToken = action.publicAdministrationPollToken
                )
            )

            is InstitutionalLoginAction.NavigateToDktLogin -> {
                // Nothing is navigated locally here: the DKT provider is recorded on the shared
                // view model, and then login success is reported to it.
                sharedViewModel.onProviderSelected(AuthenticationProvider.DKT)
                sharedViewModel.onLoginSucceeded()
            }

            is InstitutionalLoginAction.NavigateToDashboard -> {
                val activity = requireActivity()
                val intent = Intent(activity, DashboardActivity::class.java)
                intent.putExtras(DashboardActivityArgs(null).toBundle())
                activity.startActivity(intent)
                // finishAffinity closes the activities below in this task, so pressing back from
                // the dashboard does not return to the login flow.
                activity.finishAffinity()
                // enter and exit animation resources
                activity.overrideActivityTransition(com.belriria.student.R.anim.activity_slide_in_from_right, com.belriria.student.R.anim.activity_slide_out_to_left)
            }

            is InstitutionalLoginAction.RestartApplication -> {
                ActivityLauncher.restart(requireActivity())
            }

            is InstitutionalLoginAction.OpenCancelSubscriptionFaq -> {
                ActivityLauncher.openUrl(
                    activity = requireActivity(),
                    url = getString(action.faqType.url),
                    resultLauncher = resultLauncher
                )
            }

            is InstitutionalLoginAction.OpenCancelSubscriptionFaqAgain -> {
                // No result launcher is passed here, unlike the first opening, so returning from
                // the page triggers no result callback.
                ActivityLauncher.openUrl(
                    activity = requireActivity(),
                    url = getString(action.faqType.url),
                    resultLauncher = null
                )
            }

            is InstitutionalLoginAction.Close -> {
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                requireActivity().finish()
            }
        }
    }
}

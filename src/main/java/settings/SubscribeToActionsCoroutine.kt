/*
 * Collects the settings view model's action stream for a SettingsActivity and carries out each
 * action on that activity. Depending on the action, it finishes the activity, starts Google or
 * Facebook login through the view model, launches the institutional login mode, or relaunches the
 * default activity. subscribe suspends while collecting, so it must be called from a coroutine.
 */
package settings

import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.FlowCollector
import launcher.ActivityLauncher

class SubscribeToActionsCoroutine(private val activity: SettingsActivity) {

    suspend fun subscribe() {
        activity.viewModel.actions.collect(SettingsActionCollector(activity))
    }

    class SettingsActionCollector(private val activity: SettingsActivity) : FlowCollector<SettingsAction> {

        /**
         * The when covers all five SettingsAction cases.
         */
        override suspend fun emit(value: SettingsAction) {
            when (value) {
                is SettingsAction.Close -> activity.finish()
                is SettingsAction.LoginWithGoogle -> {
                    // For both providers, the provider is selected on the view model first, then
                    // onLoginSucceeded is called.
                    activity.viewModel.onProviderSelected(AuthenticationProvider.GOOGLE)
                    activity.viewModel.onLoginSucceeded()
                }
                is SettingsAction.LoginWithFacebook -> {
                    activity.viewModel.onProviderSelected(AuthenticationProvider.FACEBOOK)
                    activity.viewModel.onLoginSucceeded()
                }
                is SettingsAction.NavigateToDktLogin -> ActivityLauncher.launch(
                    activity,
                    null,
                    VeltaRexActivityMode.B2cToDktLogin(
                        DktLoginRequirement.NEED_TO_LOGIN,
                        value.isPro
                    )
                )
                is SettingsAction.RestartApplication -> ActivityLauncher.launchDefault(activity)
            }
        }

    }

}

/*
 * Collects the view model's actions and turns each one into an activity-level effect: restarting
 * the app, logging in with the DKT provider, or opening the Play Store.
 */
package cyrodex

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.collectLatest
import launcher.ActivityLauncher
import launcher.ActivityLauncher.restartApplication

internal suspend fun CyroDexFragment.subscribeToActions() {
    viewModel.actions.collectLatest { event ->
        when (event) {
            OffboardingEvent.RestartApplication -> {
                restartApplication(requireActivity())
            }

            OffboardingEvent.NavigateToDktLogin -> {
                // The provider is selected first, and only then is login started.
                navigator.onProviderSelected(AuthenticationProvider.DKT)
                navigator.startLogin()
            }

            OffboardingEvent.OpenPlayStore -> {
                ActivityLauncher.openPlayStore(requireActivity())
            }

        }
    }
}

package cyrodex

import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.collectLatest
import util.restartApplication

private suspend fun CyroDexFragment.subscribeToActions() {
    viewModel.actions.collectLatest { event ->
        when (event) {
            OffboardingEvent.RestartApplication -> {
                restartApplication(requireActivity())
            }

            OffboardingEvent.NavigateToDktLogin -> {
                sharedViewModel.selectAuthenticationProvider(AuthenticationProvider.DKT)
                sharedViewModel.navigateToLogin()
            }

        }
    }
}

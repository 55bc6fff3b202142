/*
 * Collects the login view model's one-off actions for as long as that flow keeps emitting, and
 * applies each one to the fragment. It either hides the keyboard, or hands a credentials result to
 * the parent fragment manager and leaves the screen.
 */
package app.onboarding.organizationlogin

import android.os.Bundle
import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ActionsSubscription(
    private val fragment: OrganizationLoginFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        fragment.viewModel
            .actions
            .collect(FragmentActionCollector(fragment))
    }

    private class FragmentActionCollector(
        private val fragment: OrganizationLoginFragment
    ) : FlowCollector<OrganizationLoginAction> {
        override suspend fun emit(value: OrganizationLoginAction) {
            when (value) {

                is OrganizationLoginAction.HideKeyboard -> {
                    // The password input is passed to the shared view model to hide the keyboard,
                    // so the fragment's binding must still exist when this action arrives.
                    fragment.sharedViewModel.hideKeyboard(fragment.currentBinding.inputPassword.input)
                }

                is OrganizationLoginAction.RestartApplication -> {
                    // The result is set before the back stack is popped, so a listener registered
                    // through setUserCredentialsListener under this key can receive it. The empty
                    // bundle means the key itself is the whole signal.
                    fragment.parentFragmentManager.setFragmentResult(USER_CREDENTIALS_REQUEST_KEY, Bundle(0))
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                }
            }
        }
    }
}

/*
 * Turns one-shot view model actions into screen effects for the terms fragment. A web-view action
 * opens its URL through the activity launcher, and continue publishes a result and leaves the
 * screen.
 */
package app.termsandconditions

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import launcher.ActivityLauncher
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import kotlinx.coroutines.launch

internal fun TermsAndConditionsFragment.subscribeToActions() {
    // Collection runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
    lifecycleScope.launch {
        viewModel.actions.collect { action ->
            when (action) {
                is TermsAction.NavigateToWebView -> {
                    ActivityLauncher.open(requireActivity(), action.url, null)
                }
                TermsAction.Continue -> {
                    // Publishes the continue flag under the request key so a listener on this
                    // fragment manager can read it.
                    parentFragmentManager.setFragmentResult(
                        "TERMS_AND_CONDITIONS_REQUEST_KEY",
                        bundleOf("TERMS_AND_CONDITIONS_CONTINUE" to true)
                    )
                    findNavController().popBackStack()
                }
            }
        }
    }
}

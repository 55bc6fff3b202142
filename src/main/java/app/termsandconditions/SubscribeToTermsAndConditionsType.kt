/*
 * Watches the view model's terms type, skipping nulls, and rebinds both the terms of service and
 * the privacy policy views on each emission; collectLatest cancels an unfinished binding once a
 * newer type arrives.
 */
package app.termsandconditions

import androidx.lifecycle.lifecycleScope
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal fun TermsAndConditionsFragment.subscribeToTermsAndConditionsType() {
    lifecycleScope.launch {
        viewModel.observeTermsType.filterNotNull().collectLatest { termsType ->
            with(TermsAndConditionsFragment) { bindTermsOfService(termsType) }
            with(TermsAndConditionsFragment) { bindPrivacyPolicy(termsType) }
        }
    }
}

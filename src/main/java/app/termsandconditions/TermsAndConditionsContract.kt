/*
 * Declares the state flows and click handlers a terms and conditions view model exposes, together
 * with the TermsAction stream it inherits from ActionViewModel.
 */
package app.termsandconditions

import app.base.ViewModelContract
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel

interface TermsAndConditionsContract : ViewModelContract, ActionViewModel<TermsAction> {
    val observeLoading: StateFlow<Boolean>
    val observeContinueEnabled: StateFlow<Boolean>
    val observeButtonVisible: StateFlow<Boolean>
    /**
     * Nullable, so the fragment filters out null before it binds.
     */
    val observeTermsType: StateFlow<TermsAndConditionsType?>
    fun onLinkClicked()
    fun onPrivacyPolicyClicked()
    fun showError()
    fun onNextClicked()
    val observeIsValid: StateFlow<Boolean>
    val observeIsChecked: StateFlow<Boolean>
    fun onAcceptClicked()
    fun onTermsAndConditionClicked()
    fun onContinueButtonClicked()
    fun onResume()
    fun setTermsType(termsType: TermsAndConditionsType)
    val observeShowDialog: StateFlow<Boolean>

}

package viewmodel

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import kotlinx.coroutines.flow.StateFlow

/** The view model of layout terms_and_conditions_layout: the states of its consent check boxes and its continue button. */
interface TermsAndConditionsViewModel {
    val termsChecked: StateFlow<Boolean>
    val privacyPolicyChecked: StateFlow<Boolean>
    val dataProcessingChecked: StateFlow<Boolean>
    val marketingChecked: StateFlow<Boolean>
    val publicAdministrationChecked: StateFlow<Boolean>
    val continueEnabled: StateFlow<Boolean>
    val termsAndConditionsType: StateFlow<TermsAndConditionsType?>

    fun onContinueClick()
}

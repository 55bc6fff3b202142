/*
 * Keeps the consent checkboxes of a terms screen as four boolean state flows plus an agree-all
 * flag, and sends navigation actions through a channel. Each toggle handler flips one flag and
 * then recomputes agree-all, while onResume flips agree-all and copies it into all four flags.
 * Continue is enabled once both the terms and privacy flags are true. Link handlers pick a URL by
 * the current terms type, and continuing on B2C logs an analytics event and saves the consent
 * flags on the current user before sending Continue.
 */
package app.termsandconditions

import analytics.AnalyticsEvent
import analytics.DataStore
import action.ActionChannel
import app.base.BaseViewModelImpl
import action.EventChannelFactory
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.user.User
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TermsAndConditionsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val termsAndConditionsUrl: String,
    private val privacyPolicyUrl: String,
    private val publicAdministrationTaCUrl: String,
    private val publicAdministrationPPUrl: String,
    private val analytics: DataStore,
) : BaseViewModelImpl(crashlytics, userRepository), TermsAndConditionsContract {

    override val actions: ActionChannel<TermsAction> = EventChannelFactory.create<TermsAction>(this)

    /**
     * Returns the same channel as actions, and every handler sends through this getter.
     */
    val actionEvents: ActionChannel<TermsAction>
        get() = actions

    /**
     * Each flag starts false; its mutable flow stays private and only its read-only view is
     * exposed.
     */
    private val _termsAndConditionState = MutableStateFlow(false)
    private val termsAndConditionState = _termsAndConditionState.asStateFlow()

    private val _privacyPolicyState = MutableStateFlow(false)
    private val privacyPolicyState = _privacyPolicyState.asStateFlow()

    private val _marketingConsentState = MutableStateFlow(false)
    private val marketingConsentState = _marketingConsentState.asStateFlow()

    private val _analyticalConsentState = MutableStateFlow(false)
    private val analyticalConsentState = _analyticalConsentState.asStateFlow()

    /**
     * Tracks whether all four flags are true after updateAgreeAllState, but onResume can also set
     * it directly.
     */
    private val _agreeAllState = MutableStateFlow(false)
    private val agreeAllState = _agreeAllState.asStateFlow()

    // Continuing requires both the terms and the privacy policy to be accepted.
    private val buttonState = termsAndConditionState.combine(privacyPolicyState) { termsAndCondition, privacyPolicy ->
            termsAndCondition && privacyPolicy
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        false
    )

    /**
     * Defaults to B2C until setTermsType is called, and decides both which URLs open and whether
     * consents are saved on continue.
     */
    private val _termsAndConditionsType = MutableStateFlow(TermsAndConditionsType.B2C)
    private val termsAndConditionsType = _termsAndConditionsType.asStateFlow()

    /**
     * Reading the StateFlow with first() returns its current value at once, so
     * PUBLIC_ADMINISTRATION sends publicAdministrationPPUrl and B2C sends privacyPolicyUrl.
     */
    override fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            val termsAction = when(termsAndConditionsType.first()) {
                TermsAndConditionsType.B2C -> {
                    TermsAction.NavigateToWebView(privacyPolicyUrl)
                }
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> {
                    TermsAction.NavigateToWebView(publicAdministrationPPUrl)
                }
            }
            actionEvents.send(termsAction)
        }
    }

    /**
     * Flips the terms flag, then recomputes agree-all, so clearing terms while all four were true
     * drops agree-all to false.
     */
    override fun onLinkClicked() {
        _termsAndConditionState.value = !termsAndConditionState.value
        updateAgreeAllState()
    }

    /**
     * Flips the privacy flag, which together with the terms flag drives buttonState.
     */
    override fun onAcceptClicked() {
        _privacyPolicyState.value = !_privacyPolicyState.value
        updateAgreeAllState()
    }

    /**
     * Flips the marketing consent flag.
     */
    override fun onNextClicked() {
        _marketingConsentState.value = !_marketingConsentState.value
        updateAgreeAllState()
    }

    /**
     * Same type-based choice as the privacy link, using the terms URLs instead.
     */
    override fun onTermsAndConditionClicked() {
        viewModelScope.launch {
            val termsAction = when(termsAndConditionsType.first()) {
                TermsAndConditionsType.B2C -> {
                    TermsAction.NavigateToWebView(termsAndConditionsUrl)
                }
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> {
                    TermsAction.NavigateToWebView(publicAdministrationTaCUrl)
                }
            }
            actionEvents.send(termsAction)
        }
    }

    /**
     * Both steps run in sequence inside one coroutine, so for B2C the user is saved before
     * Continue is sent, and other types skip analytics and saving entirely.
     */
    override fun onContinueButtonClicked() {
        viewModelScope.launch {
            if(termsAndConditionsType.first() == TermsAndConditionsType.B2C) {
                analytics.insert(AnalyticsEvent.SalesCtaEvent(AnalyticsEvent.SalesCtaEvent.SalesCtaType.TERMS_ACCEPTED))
                updateUserWithConsentChoices()
            }
            actionEvents.send(TermsAction.Continue)
        }
    }

    /**
     * Inverts agree-all, then copies the new value into all four flags; for example, false becomes
     * true, which checks everything and enables continue.
     */
    override fun onResume() {
        _agreeAllState.value = !_agreeAllState.value
        _termsAndConditionState.value = agreeAllState.value
        _privacyPolicyState.value = agreeAllState.value
        _marketingConsentState.value = agreeAllState.value
        _analyticalConsentState.value = agreeAllState.value
    }

    override val observeTermsType: StateFlow<TermsAndConditionsType> get() = termsAndConditionsType

    /**
     * Observers map to flags as follows: loading is privacy, dialog is marketing, button
     * visibility is analytical, checked is terms, and valid is agree-all.
     */
    override val observeLoading: StateFlow<Boolean> get() = privacyPolicyState

    override val observeShowDialog: StateFlow<Boolean> get() = marketingConsentState

    override val observeButtonVisible: StateFlow<Boolean> get() = analyticalConsentState

    override val observeContinueEnabled: StateFlow<Boolean> get() = buttonState

    override val observeIsChecked: StateFlow<Boolean> get() = termsAndConditionState

    override val observeIsValid: StateFlow<Boolean> get() = agreeAllState

    /**
     * Flips the analytical consent flag and recomputes agree-all.
     */
    override fun showError() {
        _analyticalConsentState.value = !_analyticalConsentState.value
        updateAgreeAllState()
    }

    /**
     * Returns without saving when there is no current user, and otherwise copies the four flag
     * values as they stand when called.
     */
    private suspend fun updateUserWithConsentChoices() {
        val user = userRepository.getCurrentUser()?.copy(
            isTacAccepted = termsAndConditionState.value,
            isPpAccepted = privacyPolicyState.value,
            isMarketingConsentAccepted = marketingConsentState.value,
            isAnalyticalConsentAccepted = analyticalConsentState.value,
        ) ?: return
        userRepository.saveUser(user)
    }

    /**
     * Kept public so it can be called from outside the class as well as by the toggle handlers.
     */
    fun updateAgreeAllState() {
        _agreeAllState.value = termsAndConditionState.value
                && privacyPolicyState.value
                && marketingConsentState.value
                && analyticalConsentState.value
    }

    override fun setTermsType(termsAndConditionsType: TermsAndConditionsType) {
        _termsAndConditionsType.value = termsAndConditionsType
    }
}

/*
 * A view model for an institutional login screen. It keeps the current step and that step's
 * context in state flows, which setLoginState fills. The primary and secondary button handlers
 * read the step and branch on it: they send navigation actions, launch continuation functions, or
 * refresh the step. The button label and enabled state are built by combining the step with a
 * countdown value. At construction the first non-null step goes once through StepCodeHandler.
 * Email verification polling cancels any earlier polling job before it starts a new one.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import androidx.lifecycle.viewModelScope
import app.login.AuthenticatorApi
import app.login.FlowProvider
import app.base.UiEvent as BaseAction
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import analytics.DataStore
import action.ActionChannel
import action.createActionChannel
import institutional.login.PollEmailVerificationContinuation
import institutional.login.InstitutionalLoginViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import subscription.SubscriptionRepository
import app.timer.Ticker
import app.user.repository.UserRepository

class InstitutionalLoginViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val deviceRegister: FlowProvider,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val ticker: Ticker,
    internal val authenticator: AuthenticatorApi,
    internal val dataStore: DataStore
) : BaseViewModelImpl(crashlytics, userRepository), InstitutionalLoginViewModel {
    /**
     * Eagerly shared, so collection starts with the view model. The value is null until the
     * observed user emits and InvitationCodeFlow yields a code.
     */
    override val invitationCode: StateFlow<String?> =
        InvitationCodeFlow(userRepository.observeUser(99L))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    internal val b2cUserAuthToken: StateFlow<String?> =
        TokenFlow(userRepository.observeUser(99L))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    override val actions: ActionChannel<InstitutionalLoginAction> = createActionChannel(this)

    /**
     * Null until setLoginState runs. Readers that use filterNotNull().first() suspend until then,
     * so a click before that point waits instead of failing.
     */
    private val _step = MutableStateFlow<InstitutionalLoginStep?>(null)
    override val step: StateFlow<InstitutionalLoginStep?> = _step.asStateFlow()
    internal val _dktLoginRequirement = MutableStateFlow<DktLoginRequirement?>(null)
    internal val _isPro = MutableStateFlow<Boolean?>(null)
    internal val _cancelSubscriptionFaqType = MutableStateFlow<CancelSubscriptionFaqType?>(null)
    internal val _publicAdministrationAuthToken = MutableStateFlow<String?>(null)
    internal val _publicAdministrationPollToken = MutableStateFlow<String?>(null)

    /**
     * Writes all six state flows together, so the handlers below see a matching set. The step is
     * written first, and collectors of step may react before the other values are updated.
     */
    override fun setLoginState(
        type: CancelSubscriptionFaqType?,
        requirement: DktLoginRequirement?,
        step: InstitutionalLoginStep,
        publicAdministrationAuthToken : String?,
        publicAdministrationPollToken : String?,
        isPro: Boolean

    ) {
        _step.value = step
        _dktLoginRequirement.value = requirement
        _isPro.value = isPro
        _cancelSubscriptionFaqType.value = type
        _publicAdministrationAuthToken.value = publicAdministrationAuthToken
        _publicAdministrationPollToken.value = publicAdministrationPollToken
    }

    internal val _isLoading = MutableStateFlow(false)
    override val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()


    /**
     * Emits only the first non-null step, so the init handler runs once. Steps set later through
     * setLoginState do not trigger it again.
     */
    internal val firstStep: Flow<InstitutionalLoginStep> = _step.filterNotNull().take(1)

    /**
     * Starts the continuation in its own coroutine and returns at once, so callers do not wait for
     * the refresh to finish.
     */
    internal fun refreshStep() {
        viewModelScope.launch { finishB2cToDktLoginContinuation() }
    }

    /**
     * Starts at 0 and feeds the label and enabled flows. Neither flow emits until a step is set,
     * so the screen sees null and false until then.
     */
    internal val timeDownCounter = MutableStateFlow(0)
    override val primaryButtonLabelParam: StateFlow<String?> =
        combine(step.filterNotNull(), timeDownCounter, PrimaryButtonLabelFunction())
            .stateIn(viewModelScope, whileViewSubscribed, null)
    override val isPrimaryButtonEnabled: StateFlow<Boolean> =
        combine(step.filterNotNull(), timeDownCounter, PrimaryButtonEnabledFunction())
            .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * collectLatest cancels a StepCodeHandler run that is still going if a new value arrives.
     * Because firstStep takes one value, at most one run happens.
     */
    init {
        viewModelScope.launch {
            StepFilterFlow(firstStep)
                .collectLatest(StepCodeHandler(this@InstitutionalLoginViewModelImpl))
        }
    }


    // Job of the running email verification polling, null when none is running
    internal var pollEmailVerificationJob: Job? = null
    /**
     * Only drops the reference and does not cancel the job. Use it once the job has finished, or
     * after cancelling it yourself.
     */
    internal fun clearPollEmailVerificationJob() {
        pollEmailVerificationJob = null
    }

    /**
     * Cancelling the previous job before launching keeps a second call, for example with a
     * corrected email, from leaving two polls running.
     */
    internal fun startEmailVerificationPolling(email: String) {
        pollEmailVerificationJob?.cancel()
        pollEmailVerificationJob = viewModelScope.launch { PollEmailVerificationContinuation(this@InstitutionalLoginViewModelImpl, email)() }
    }


    /**
     * Each branch reads the stored context for the current step. For example, on
     * B2cToDktLoginSuccessTrialUser with isPro true, the cancel-subscription continuation is
     * launched; with isPro false, the step is refreshed.
     */
    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            when (val currentStep = step.filterNotNull().first()) {
                InstitutionalLoginStep.B2cToDktLogin -> {
                    // Suspends until a requirement has been set. Both requirement values are
                    // handled, so this when is exhaustive.
                    when (_dktLoginRequirement.filterNotNull().first()) {
                        DktLoginRequirement.LOGGED_IN_ALREADY -> {
                            viewModelScope.launch { navigateToLoginSuccess() }
                        }

                        DktLoginRequirement.NEED_TO_LOGIN -> actions.send(
                            InstitutionalLoginAction.NavigateToDktLogin
                        )
                    }
                }

                InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser,
                InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser -> {
                    val isPro = _isPro.filterNotNull().first()
                    if (isPro) {
                        viewModelScope.launch { navigateToCancelSubscription() }
                    } else {
                        refreshStep()
                    }
                }

                InstitutionalLoginStep.CancelSubscription -> {
                    viewModelScope.launch { cancelSubscriptionContinuation() }
                }

                InstitutionalLoginStep.CancelSubscriptionSuccess -> refreshStep()
                InstitutionalLoginStep.CancelSubscriptionReadFaqAgain -> refreshStep()
                InstitutionalLoginStep.CancelSubscriptionError -> {
                    val type = _cancelSubscriptionFaqType.filterNotNull().first()
                    actions.send(InstitutionalLoginAction.OpenCancelSubscriptionFaq(type))
                }

                InstitutionalLoginStep.PublicAdministrationLoginVerification -> {
                    // This read does not filter nulls. A null token makes !! throw a
                    // NullPointerException inside this launched coroutine.
                    val authToken = _publicAdministrationAuthToken.first()!!
                    viewModelScope.launch { initiatePublicAdministrationLoginContinuation(authToken) }
                }

                InstitutionalLoginStep.PublicAdministrationAuthSuccess -> {
                    actions.send(InstitutionalLoginAction.NavigateToDashboard)
                }

                is InstitutionalLoginStep.PublicAdministrationAuthError -> {
                    // Passes the failing step's throwable and the current auth token, which may be
                    // null here, to the support email action in the base channel.
                    baseActions.send(
                        BaseAction.OpenUserSupportEmail(
                            throwable = currentStep.throwable,
                            publicAdministrationAuthToken = _publicAdministrationAuthToken.first()
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests the CancelSubscriptionReadFaqAgain step and carries the current isPro, requirement
     * and FAQ type along, each awaited until non-null.
     */
    override fun onCancelSubscriptionFaqClosed() {
        viewModelScope.launch {
            actions.send(
                InstitutionalLoginAction.NavigateToNextStep(
                    step = InstitutionalLoginStep.CancelSubscriptionReadFaqAgain,
                    isPro = _isPro.filterNotNull().first(),
                    dktLoginRequirement = _dktLoginRequirement.filterNotNull().first(),
                    cancelSubscriptionFaqType = _cancelSubscriptionFaqType.filterNotNull().first(),
                )
            )
        }
    }

    override fun onSecondaryButtonClicked() {
        viewModelScope.launch {
            // step.first() is not filtered, so a null step falls into the else branch and throws.
            // The same happens for any step with no secondary button, such as B2cToDktLogin
            // success steps or PublicAdministrationAuthSuccess.
            when (val currentStep = step.first()) {
                InstitutionalLoginStep.B2cToDktLogin -> {
                    actions.send(InstitutionalLoginAction.SetResultToKeepOldUserAndClose)
                }

                InstitutionalLoginStep.CancelSubscription,
                InstitutionalLoginStep.CancelSubscriptionError -> refreshStep()
                InstitutionalLoginStep.CancelSubscriptionReadFaqAgain -> {
                    val type = _cancelSubscriptionFaqType.filterNotNull().first()
                    actions.send(InstitutionalLoginAction.OpenCancelSubscriptionFaqAgain(type))
                }

                is InstitutionalLoginStep.PublicAdministrationAuthError -> {
                    actions.send(InstitutionalLoginAction.Close)
                }

                else -> throw IllegalStateException("This step should not contain secondary button at all!")
            }
        }
    }

    // The public administration portal that opened the login (logged with the institution events); not among the screen's args
    internal var portalAppId: String? = null
    internal var portalOrigin: String? = null

    /**
     * Shares navigateToLoginSuccess with onResume and the LOGGED_IN_ALREADY branch, so returning
     * to the screen runs the same success check again.
     */
    override fun continueB2cToDktLoginFlow() {
        viewModelScope.launch { navigateToLoginSuccess() }
    }

    override fun onResume() {
        viewModelScope.launch { navigateToLoginSuccess() }
    }

    override fun onLinkClicked(url: String) {
        // EmailLinkClickHandler receives this view model and the url, and serves directly as the
        // coroutine block.
        viewModelScope.launch(block = EmailLinkClickHandler(this, url))
    }
}

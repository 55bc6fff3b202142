/*
 * Cancels the subscription with the first non-null B2C token, sets loading on start, and on each
 * emitted result sends the success navigation. Errors reach CancelSubscriptionErrorHandler through
 * catchErrors before the downstream catch sets loading to false.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Cancels the subscription with the current B2C token and navigates to
 * [InstitutionalLoginStep.CancelSubscriptionSuccess] once the request emits.
 */
internal suspend fun InstitutionalLoginViewModelImpl.cancelSubscriptionContinuation() {
    // filterNotNull().first() suspends until the token holds a non-null value, then stops
    // collecting it.
    subscriptionRepository.cancelSubscription(b2cUserAuthToken.filterNotNull().first())
        .onStart { _isLoading.value = true }
        .catchErrors { onEach(CancelSubscriptionErrorHandler(this@cancelSubscriptionContinuation)) }
        .catch { _isLoading.value = false }
        .collectLatest {
            // collectLatest cancels this block if a newer emission arrives. Both first() calls
            // suspend until their value is non-null.
            actions.send(
                action = InstitutionalLoginAction.NavigateToNextStep(
                    step = InstitutionalLoginStep.CancelSubscriptionSuccess,
                    dktLoginRequirement = _dktLoginRequirement.filterNotNull().first(),
                    isPro = _isPro.filterNotNull().first()
                )
            )
        }
}

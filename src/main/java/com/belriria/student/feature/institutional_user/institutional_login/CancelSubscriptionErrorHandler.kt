/*
 * Turns a failed cancel-subscription request into a navigation action; instances are passed to
 * onEach inside catchErrors. Only API errors 619 and 620 navigate, each to a different FAQ
 * variant.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.network.error.BelririaApiError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Navigates to [InstitutionalLoginStep.CancelSubscriptionError] for the error codes 619 and 620
 * and returns false; returns true for any other error.
 */
class CancelSubscriptionErrorHandler(
    private val viewModel: InstitutionalLoginViewModelImpl
) : suspend (FlowCollector<*>, Throwable) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Boolean =
        when ((error as? BelririaApiError)?.code) {
            // An error that is not a BelririaApiError gives a null code and falls to the else
            // branch.
            619, 620 -> {
                // send waits until both dktLoginRequirement and isPro are non-null.
                viewModel.actions.send(
                    InstitutionalLoginAction.NavigateToNextStep(
                        step = InstitutionalLoginStep.CancelSubscriptionError,
                        dktLoginRequirement = viewModel._dktLoginRequirement.filterNotNull().first(),
                        isPro = viewModel._isPro.filterNotNull().first(),
                        cancelSubscriptionFaqType = when ((error as? BelririaApiError)?.code) {
                            // The outer branch already limits the code to 619 or 620, so the
                            // throwing branch is not reached from here. For example, code 620
                            // gives GENERIC.
                            619 -> CancelSubscriptionFaqType.IOS
                            620 -> CancelSubscriptionFaqType.GENERIC
                            else -> throw IllegalStateException("Invalid error code for cancel subscription!")
                        }
                    )
                )
                false
            }

            else -> true
        }
}

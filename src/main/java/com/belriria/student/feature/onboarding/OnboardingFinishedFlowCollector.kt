/*
 * Turns each user into an onboarding-finished flag for downstream.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.user.User

class OnboardingFinishedFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<User?> {
    /**
     * Because null falls back to false, every upstream element, a null user included, produces
     * exactly one emission.
     */
    override suspend fun emit(value: User?) = collector.emit(value?.isOnboardingFinished ?: false)
}

/*
 * Passes each user's marketing-consent flag on to the downstream collector.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.user.User

class MarketingConsentFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user emits nothing, so downstream sees only values taken from a real user.
        value?.isMarketingConsentAccepted?.let { collector.emit(it) }
    }
}

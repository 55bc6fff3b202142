/*
 * Maps a flow of nullable users to their marketing-consent flag, handing each element to a
 * MarketingConsentFlowCollector.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.user.User

class MarketingConsentFlow(
    private val source: kotlinx.coroutines.flow.Flow<User?>,
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        // Each call to collect builds a new collector, so separate collections share no state.
        source.collect(MarketingConsentFlowCollector(collector))
    }
}

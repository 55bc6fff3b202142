/*
 * Passes each user's terms-and-conditions flag on to the downstream collector.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.user.User

class TermsAcceptedFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user emits nothing, so downstream sees only values taken from a real user.
        value?.isTermsAndConditionsAccepted?.let { collector.emit(it) }
    }
}

/*
 * Each collect call re-collects the user source through TokenMapCollector, emitting each user's
 * token in order and null for a null user.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TokenFlow(private val source: Flow<User?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(TokenMapCollector(collector))
    }
}

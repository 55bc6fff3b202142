/*
 * Wraps a User flow so that each collection passes through LanguageFilterCollector, which drops
 * users whose source language code is null.
 */
package app.settings.actions

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFilterFlow(
    private val flow: Flow<User>,
): Flow<User> {
    override suspend fun collect(collector: FlowCollector<User>) {
        val filter = LanguageFilterCollector(collector)
        flow.collect(filter)
    }
}

/*
 * Maps a flow of users to a flow of their pro flags; each collection collects the inner flow
 * through UserProFilter.
 */
package app.onboarding2

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProStatusFlow(private val inner: Flow<User>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        inner.collect(UserProFilter(collector))
    }
}

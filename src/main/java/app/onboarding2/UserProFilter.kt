/*
 * Collector adapter that emits each user's isPro flag, one Boolean per user, downstream.
 */
package app.onboarding2

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class UserProFilter(private val downstream: FlowCollector<Boolean>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        downstream.emit(value.isPro)
    }
}

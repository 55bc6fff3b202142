/*
 * Casts each emitted value to a nullable UserEntity and forwards its mapped User, or null, to the
 * wrapped collector.
 */
package app.user.repository

import kotlinx.coroutines.flow.FlowCollector
import app.user.UserEntity
import com.belriria.student.model.user.User

class UserFlowCollector<T>(val collector: FlowCollector<User?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as UserEntity?)?.toUser())
    }
}

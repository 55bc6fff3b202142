/*
 * Syncs the user with neptunCode passed as the token, then emits the resulting User to the
 * collector.
 */
package app.user.repository

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class PollNeptunLoginContinuation(
    private val repository: UserRepositoryImpl,
    private val neptunCode: String,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        collector.emit(value = repository.syncUser(token = neptunCode))
    }
}

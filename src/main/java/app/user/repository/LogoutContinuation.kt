/*
 * Clears the repository's session, then emits one Unit so collectors know logout finished.
 */
package app.user.repository

import kotlinx.coroutines.flow.FlowCollector

class LogoutContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        UserRepositoryImpl.clearSession(repository)
        collector.emit(value = Unit)
    }
}

package app.user.repository

import kotlinx.coroutines.flow.FlowCollector

class LogoutContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        repository.clearSession()
        collector.emit(value = Unit)
    }
}

/*
 * Reads the first stored auth token, throws IllegalStateException if it is null, and syncs the
 * user with it.
 */
package app.user.repository

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.first

class PollZeroPasswordLoginContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(): User {
        return repository.syncUser(checkNotNull(repository.appSettingsRepository.getAuthToken().first()))
    }
}

/*
 * Refreshes the user through the repository first, then returns the repository's current user.
 */
package app.user.repository

import com.belriria.student.model.user.User

class RestoreContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke(): User {
        repository.refreshUser()
        return repository.getUser()
    }
}

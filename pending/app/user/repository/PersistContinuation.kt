/*
 * Calls the repository's persist with no user DTO supplied.
 */
package app.user.repository

class PersistContinuation(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke() {
        repository.persist(userDto = null)
    }
}

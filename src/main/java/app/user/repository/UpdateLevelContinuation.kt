/*
 * Posts the new level and inserts the returned user into the DAO. It then emits the user read back
 * from the DAO's flow for 100L. A missing response user or a null stored user throws
 * NullPointerException.
 */
package app.user.repository

import api.request.UpdateLevelRequest
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class UpdateLevelContinuation(
    private val repository: UserRepositoryImpl,
    private val level: Int,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        val response = repository.userApi.postProfile(body = UpdateLevelRequest(userLevel = level))
        val user = response.user!!
        repository.userDao.insertUser(user = user.toDtoFromResponse())
        collector.emit(
            value = repository.userDao.getUserFlow(100L).first()!!.toUser(),
        )
    }
}

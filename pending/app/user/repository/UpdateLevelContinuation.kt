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
        val response = repository.userApi.postProfile(request = UpdateLevelRequest(level = level))
        val user = response.user!!
        repository.userDao.insertUser(dto = UserMapper.toDtoFromResponse(response = user))
        collector.emit(
            value = UserMapper.toUser(
                dto = repository.userDao.getUserFlow(100L).first()!!,
            ),
        )
    }
}

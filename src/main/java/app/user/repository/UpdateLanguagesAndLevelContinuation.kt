/*
 * Sends the chosen level and both language codes in one profile-settings request. It converts the
 * returned user to a DTO, replaces the stored user with it and emits the converted User. The local
 * copy is written before the emit.
 */
package app.user.repository

import api.request.UpdateUserRequest
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class UpdateLanguagesAndLevelContinuation(
    private val targetLanguage: TargetLanguage,
    private val sourceLanguage: SourceLanguage,
    private val level: Int,
    private val repository: UserRepositoryImpl,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        val targetCode = targetLanguage.code
        val sourceCode = sourceLanguage.code
        val response =
            repository.userApi.postProfileSettings(
                body =
                    UpdateUserRequest(
                        userLevel = level,
                        targetLanguageCode = targetCode,
                        sourceLanguageCode = sourceCode,
                    ),
            )
        // Throws NullPointerException when the response has no user, before anything is written
        // locally.
        val user = response.user!!
        val dto = user.toDtoFromResponse()
        repository.userDao.replaceUser(user = dto)
        collector.emit(value = dto.toUser())
    }
}

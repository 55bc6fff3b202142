/*
 * Posts the target and source language codes and inserts the returned user into the DAO. It then
 * emits the user read back from the DAO, not the response directly, so the emitted value reflects
 * what was stored.
 */
package app.user.repository

import api.request.UpdateLanguagesRequest
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class UpdateLanguagesContinuation(
    private val repository: UserRepositoryImpl,
    private val targetLanguage: TargetLanguage,
    private val sourceLanguage: SourceLanguage,
) {
    suspend operator fun invoke(collector: FlowCollector<User>) {
        val response = repository.userApi.postProfileLanguage(
            body = UpdateLanguagesRequest(
                targetLanguageCode = targetLanguage.code,
                sourceLanguageCode = sourceLanguage.code,
            ),
        )
        val user = response.user!!
        repository.userDao.insertUser(user = user.toDtoFromResponse())
        // Emits the first value the DAO flow gives for 100L; the !! throws if that value is null.
        collector.emit(
            value = repository.userDao.getUserFlow(100L).first()!!.toUser(),
        )
    }
}

/*
 * Fetches a class by its code and finds the current user's target language for the class's learned
 * language. It then emits the class mapped with that language. If no language is found, the !!
 * throws and nothing is emitted.
 */
package classroom

import assignment.toClassroomClass
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.LanguageCatalog
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ClassroomClass>.getClassByCodeSuspend(
    repository: ClassroomRepositoryImpl,
    classroomCode: String,
) {
    val apiResponse = repository.classroomApi.getClassByCode(classroomCode)
    val me = repository.userRepository.getUser()
    val language = LanguageCatalog.findTargetLanguageForUser(
        user = me,
        learnedLanguage = apiResponse.learnedLanguage
    )!!

    emit(apiResponse.toClassroomClass(language))
}

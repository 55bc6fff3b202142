/*
 * Fetches a user's classes and maps each one with the current user's target language for its
 * learned language. It then emits the list once, and an empty response emits an empty list.
 */
package classroom

import assignment.toClassroomClass
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.LanguageCatalog
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<ClassroomClass>>.getClassesSuspend(
    repository: ClassroomRepositoryImpl,
    userId: Long,
) {
    val apiResponse = repository.classroomApi.getStudentClasses(userId)
    val classrooms = apiResponse.map { model ->
        val me = repository.userRepository.getUser()
        val language = LanguageCatalog.findTargetLanguageForUser(
            user = me,
            learnedLanguage = model.learnedLanguage
        )!!

        model.toClassroomClass(language)
    }
    emit(classrooms)
}

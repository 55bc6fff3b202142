/*
 * Fetches a student's class by id and code, resolves the current user's target language for the
 * class's learned language, and emits the mapped class.
 */
package classroom

import assignment.toClassroomClass
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.LanguageCatalog
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ClassroomClass>.getClassByIdSuspend(
    repository: ClassroomRepositoryImpl,
    classId: Long,
    classroomCode: String,
) {
    val apiResponse = repository.classroomApi.getStudentClass(classId, classroomCode)
    val me = repository.userRepository.getUser()
    // Throws if no target language matches, so no class is emitted.
    val language = LanguageCatalog.findTargetLanguageForUser(
        user = me,
        learnedLanguage = apiResponse.learnedLanguage
    )!!

    val classroomClass = apiResponse.toClassroomClass(language)

    emit(classroomClass)
}

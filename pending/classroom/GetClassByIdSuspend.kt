package classroom

import assignment.ClassroomClassMapper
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
    val language = LanguageCatalog.findTargetLanguageForUser(
        user = me,
        learnedLanguage = apiResponse.learnedLanguage
    )!!

    val classroomClass = ClassroomClassMapper.modelToClassroomClass(apiResponse, language)

    emit(classroomClass)
}
